package teltero.cobblesafari.csmusic;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * What to play: a single track or a whole pool of tracks.
 */
public record CsMusicInstruction(
        String displayId,
        @Nullable String poolTag,
        List<CsMusicDefinition> entries,
        int repeat,
        int priority
) {

    /**
     * A single track never repeats and has no pool tag.
     */
    public static CsMusicInstruction single(CsMusicDefinition def, int priority) {
        return new CsMusicInstruction(def.id(), null, List.of(def), 0, priority);
    }

    /** Tracks are sorted by id; a pool needs at least two tracks to repeat, and repeat is never negative. */
    public static CsMusicInstruction pool(String tag, List<CsMusicDefinition> defs, int repeat, int priority) {
        // Sorting by id makes track order, and therefore the signature, independent of input
        // order.
        List<CsMusicDefinition> sorted = defs.stream()
                .sorted(Comparator.comparing(CsMusicDefinition::id))
                .toList();
        // Example: pool("x", [b, a], 3, 1) gives display id "#x", entries [a, b], repeat 3; with
        // one track, repeat becomes 0.
        return new CsMusicInstruction("#" + tag, tag, sorted, sorted.size() < 2 ? 0 : Math.max(0, repeat), priority);
    }

    public boolean isPool() {
        return poolTag != null;
    }

    @Nullable
    public CsMusicDefinition soleTrack() {
        // Null for pools with zero or several tracks.
        return entries.size() == 1 ? entries.get(0) : null;
    }

    /**
     * True for an empty entry list.
     */
    public boolean allHaveOutro() {
        return entries.stream().allMatch(CsMusicDefinition::hasOutro);
    }

    /**
     * Identifies this instruction by its display id, repeat count and track ids.
     */
    public String signature() {
        // Example: "#x|3|a|b" for the pool above; the priority is not part of it.
        StringBuilder sb = new StringBuilder(displayId).append('|').append(repeat);
        for (CsMusicDefinition d : entries) {
            sb.append('|').append(d.id());
        }
        return sb.toString();
    }

    @Nullable
    public String poolTag() {
        return poolTag;
    }
}
