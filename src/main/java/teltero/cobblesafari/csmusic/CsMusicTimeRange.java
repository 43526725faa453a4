package teltero.cobblesafari.csmusic;

import org.jetbrains.annotations.Nullable;

/**
 * A half-open span of the day, in day-time ticks. When {@code start > end} the span
 * wraps across midnight. An equal pair is rejected as no window at all.
 */
public record CsMusicTimeRange(int start, int end) {

    public static final int DAY_LENGTH = 24_000;

    /** Parses a raw {@code [start, end]} pair, rejecting anything outside one day. */
    @Nullable
    public static CsMusicTimeRange fromJson(int @Nullable [] raw) {
        // A missing or wrong-length pair yields no range rather than an error.
        if (raw == null || raw.length != 2) return null;
        int start = raw[0];
        int end = raw[1];
        // Both ends may equal DAY_LENGTH; 24000 never matches as a start, since day time is
        // expected below it.
        if (start < 0 || start > DAY_LENGTH || end < 0 || end > DAY_LENGTH) return null;
        if (start == end) return null;
        return new CsMusicTimeRange(start, end);
    }

    public boolean matches(long dayTime) {
        if (start <= end) {
            // Example: [1000, 13000] matches 1000 through 12999.
            return dayTime >= start && dayTime < end;
        }
        // Wrapping example: [18000, 6000] matches 18000 and above, or below 6000.
        return dayTime >= start || dayTime < end;
    }
}
