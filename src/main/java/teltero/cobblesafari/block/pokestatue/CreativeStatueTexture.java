package teltero.cobblesafari.block.pokestatue;

import net.minecraft.util.StringRepresentable;

/**
 * Texture variants of the creative statue.
 *
 * <ul>
 *     <li>{@link #DEFAULT} - plain, opaque rendering.</li>
 *     <li>{@link #TINTED} - opaque, colourable like the regular statues.</li>
 *     <li>{@link #TRANSPARENT} - see-through and colourable; without a tint
 *         it keeps its original colours.</li>
 * </ul>
 */
public enum CreativeStatueTexture implements StringRepresentable {

    DEFAULT("default"),
    TINTED("tinted"),
    TRANSPARENT("transparent");

    private final String name;

    CreativeStatueTexture(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public int getId() {
        return ordinal();
    }

    public CreativeStatueTexture next() {
        // Wraps around, so TRANSPARENT.next() is DEFAULT.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    public CreativeStatueTexture prev() {
        // Adding the length before the modulo keeps the index non-negative: DEFAULT.prev() is (0 +
        // 3 - 1) % 3 = 2, TRANSPARENT.
        return VALUES[(ordinal() + VALUES.length - 1) % VALUES.length];
    }

    public static CreativeStatueTexture byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : DEFAULT;
    }

    public PokeStatueRenderStyle styleFor(int color) {
        boolean hasColor = color != AbstractPokeStatueBlockEntity.NO_COLOR;
        return switch (this) {
            case DEFAULT -> PokeStatueRenderStyle.PLAIN;
            case TINTED -> new PokeStatueRenderStyle(true, hasColor ? color : 0xFFFFFF, 1.0F);
            // Without a tint, greyscale is off so the transparent statue keeps its own colours at
            // half alpha.
            case TRANSPARENT -> hasColor
                    ? new PokeStatueRenderStyle(true, color, TRANSPARENT_ALPHA)
                    : new PokeStatueRenderStyle(false, 0xFFFFFF, TRANSPARENT_ALPHA);
        };
    }

    private static final float TRANSPARENT_ALPHA = 0.5F;

    /**
     * Ids are ordinals, so reordering constants changes which texture saved modes load as.
     */
    private static final CreativeStatueTexture[] VALUES = values();
}
