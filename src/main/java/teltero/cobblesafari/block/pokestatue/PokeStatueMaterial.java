package teltero.cobblesafari.block.pokestatue;

import net.minecraft.util.StringRepresentable;

/**
 * Material presets of the regular statue. Each exposes a greyscale flag
 * and an RGB tint and alpha.
 */
public enum PokeStatueMaterial implements StringRepresentable {

    STONE("stone", true, 0xFFFFFF, 1.0F),
    GOLD("gold", true, 0xF2C705, 1.0F),
    DIAMOND("diamond", true, 0x4AEDD9, 1.0F),
    /**
     * Half alpha makes the hologram translucent.
     */
    HOLOGRAM("hologram", true, 0x64FF54, 0.5F),
    PAINTED("painted", false, 0xFFFFFF, 1.0F);

    /** Hologram tint used when the block has no individual colour override. */
    public static final int HOLOGRAM_DEFAULT_COLOR = 0x64FF54;

    private final String name;
    private final boolean greyscale;
    private final int tint;
    private final float alpha;

    PokeStatueMaterial(String name, boolean greyscale, int tint, float alpha) {
        this.name = name;
        this.greyscale = greyscale;
        this.tint = tint;
        this.alpha = alpha;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public int getTint() {
        return tint;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isGreyscale() {
        return greyscale;
    }

    public boolean isHologram() {
        return this == HOLOGRAM;
    }

    public int getId() {
        return ordinal();
    }

    public PokeStatueMaterial next() {
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    public PokeStatueMaterial prev() {
        return VALUES[(ordinal() + VALUES.length - 1) % VALUES.length];
    }

    public static PokeStatueMaterial byId(int id) {
        // Ids are ordinals, so reordering constants changes which material saved modes load as;
        // unknown ids give STONE.
        return id >= 0 && id < VALUES.length ? VALUES[id] : STONE;
    }

    /**
     * Translates this material into a render style. A hologram takes the
     * colour override as its tint (or the default hologram colour); other
     * materials keep their preset tint.
     */
    public PokeStatueRenderStyle styleFor(int color) {
        if (!isHologram()) {
            return new PokeStatueRenderStyle(greyscale, tint, alpha);
        }
        // The tint override replaces the green default only for holograms.
        int rgb = color != AbstractPokeStatueBlockEntity.NO_COLOR ? color : HOLOGRAM_DEFAULT_COLOR;
        return new PokeStatueRenderStyle(greyscale, rgb, alpha);
    }

    private static final PokeStatueMaterial[] VALUES = values();
}
