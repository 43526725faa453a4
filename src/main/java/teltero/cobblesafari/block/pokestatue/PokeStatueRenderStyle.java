package teltero.cobblesafari.block.pokestatue;

/**
 * Flat rendering style of a statue: a greyscale flag, an RGB tint and an
 * overall alpha. Pure white stands for a neutral tint.
 */
public record PokeStatueRenderStyle(boolean greyscale, int rgb, float alpha) {

    /** Untouched rendering: plain colour, no tint, fully opaque. */
    public static final PokeStatueRenderStyle PLAIN = new PokeStatueRenderStyle(false, 0xFFFFFF, 1.0F);

    /** Whether the style is not fully opaque. */
    public boolean translucent() {
        // Any alpha below 1, such as the 0.5 of the hologram, makes the style translucent.
        return alpha < 1.0F;
    }
}
