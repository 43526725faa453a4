/*
 * Holds the regular statue's data. It maps the stored mode id to a PokeStatueMaterial and its
 * render style, and extends client sync to the block above the data block. After each configure
 * call, the base class runs applyDerivedState and then syncToClients, so the HOLOGRAM and TINTED
 * block state flags are updated before the refresh goes out.
 */
package teltero.cobblesafari.block.pokestatue;

import teltero.cobblesafari.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Regular statue data: the survival statues whose material (stone, gold,
 * diamond, hologram, painted) derives a flat rendering style.
 */
public class PokeStatueBlockEntity extends AbstractPokeStatueBlockEntity {

    public static final float MAX_SCALE = 3.0F;

    public PokeStatueBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.POKEMON_STATUE, pos, state);
    }

    @Override
    public PokeStatueVariant variant() {
        return PokeStatueVariant.REGULAR;
    }

    public PokeStatueMaterial getMaterial() {
        // byId falls back to STONE for unknown ids, but configure and loading already clamp mode
        // to the range of material ids.
        return PokeStatueMaterial.byId(getMode());
    }

    @Override
    public PokeStatueRenderStyle renderStyle() {
        return getMaterial().styleFor(getColor());
    }

    @Override
    protected BlockPos[] syncPositions() {
        // Both the data block and the block above it are refreshed; only positions holding a
        // statue block are touched.
        return new BlockPos[]{worldPosition, worldPosition.above()};
    }

    /**
     * Mirrors the hologram material and the colour override into the
     * {@link PokeStatueBlock#HOLOGRAM} and {@link PokeStatueBlock#TINTED}
     * block state properties of every statue part.
     */
    @Override
    protected void applyDerivedState() {
        Level level = getLevel();
        // Block state is only written on the server, which then propagates the new state.
        if (level == null || level.isClientSide()) {
            return;
        }
        boolean hologram = getMaterial().isHologram();
        boolean tinted = hasColor();
        for (BlockPos pos : syncPositions()) {
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof PokeStatueBlock)) {
                continue;
            }
            // The block is rewritten only when a flag differs. For example, HOLOGRAM material with
            // no colour gives hologram=true and tinted=false; if both flags already match,
            // setBlock is skipped.
            if (state.getValue(PokeStatueBlock.HOLOGRAM) != hologram
                    || state.getValue(PokeStatueBlock.TINTED) != tinted) {
                level.setBlock(pos,
                        state.setValue(PokeStatueBlock.HOLOGRAM, hologram)
                                .setValue(PokeStatueBlock.TINTED, tinted),
                        Block.UPDATE_ALL);
            }
        }
    }
}
