package teltero.cobblesafari.block.pokestatue;

/**
 * The two statue families.
 *
 * <ul>
 *     <li>{@link #REGULAR} - survival statues with material presets.</li>
 *     <li>{@link #CREATIVE} - creative statues with texture variants.</li>
 * </ul>
 */
public enum PokeStatueVariant {

    /**
     * Mode counts come from the enum sizes, so adding a material or texture widens the range that
     * configure accepts.
     */
    REGULAR(PokeStatueMaterial.values().length, PokeStatueBlockEntity.MAX_SCALE, "material"),
    CREATIVE(CreativeStatueTexture.values().length, CreativeStatueBlockEntity.MAX_SCALE, "texture");

    private final int modeCount;
    private final float maxScale;
    private final String modeKey;

    PokeStatueVariant(int modeCount, float maxScale, String modeKey) {
        this.modeCount = modeCount;
        this.maxScale = maxScale;
        this.modeKey = modeKey;
    }

    public int getModeCount() {
        return modeCount;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public int getId() {
        return ordinal();
    }

    public static PokeStatueVariant byId(int id) {
        // Unknown ids fall back to REGULAR.
        return id >= 0 && id < VALUES.length ? VALUES[id] : REGULAR;
    }

    /** Translation key of the variant's mode selector ("material" / "texture"). */
    public String modeLabelKey() {
        return "gui.cobblesafari.pokestatue." + modeKey;
    }

    /** Translation key of a mode value ("gui.cobblesafari.pokestatue.material.stone"). */
    public String modeValueKey(int mode) {
        // Out-of-range modes resolve to the fallback constant's name, STONE or DEFAULT.
        String name = this == CREATIVE
                ? CreativeStatueTexture.byId(mode).getSerializedName()
                : PokeStatueMaterial.byId(mode).getSerializedName();
        return "gui.cobblesafari.pokestatue." + modeKey + "." + name;
    }

    /** Cycles a mode id of this variant, wrapping around in either direction. */
    public int cycleMode(int mode, int direction) {
        int count = getModeCount();
        // floorMod keeps the result in range for negative steps: mode 0, direction -1, count 5
        // gives 4.
        return Math.floorMod(mode + direction, count);
    }

    private static final PokeStatueVariant[] VALUES = values();
}
