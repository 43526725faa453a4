package teltero.cobblesafari.block.pokestatue;

import teltero.cobblesafari.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Creative statue data. Three texture variants (default / tinted /
 * transparent), colourable through the same tint override the regular
 * statues use.
 */
public class CreativeStatueBlockEntity extends AbstractPokeStatueBlockEntity {

    /** The creative statue grows larger than the survival statue. */
    public static final float MAX_SCALE = 5.0F;

    public CreativeStatueBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CREATIVE_STATUE, pos, state);
    }

    @Override
    public PokeStatueVariant variant() {
        return PokeStatueVariant.CREATIVE;
    }

    public CreativeStatueTexture getTexture() {
        // Ids outside the texture range fall back to DEFAULT.
        return CreativeStatueTexture.byId(getMode());
    }

    @Override
    public PokeStatueRenderStyle renderStyle() {
        // The colour decides the tint only for tinted and transparent textures.
        return getTexture().styleFor(getColor());
    }
}
