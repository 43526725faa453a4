package teltero.cobblesafari.block.base;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jetbrains.annotations.Nullable;

/**
 * A block that fills a flat 3x3 grid around the cell it is placed in. Subclasses name the centre cell, the states of
 * the same structure, where a part's centre is and which state each part takes.
 */
public abstract class Grid3x3MultiblockBlock extends Block {

    protected Grid3x3MultiblockBlock(Properties properties) {
        super(properties);
    }

    /** The cell that carries the structure's item. */
    protected abstract boolean isCenter(BlockState state);

    /** Whether a state belongs to a structure of this block. */
    protected abstract boolean isPartOfSame(BlockState state);

    /** The centre of the structure that the part at {@code pos} belongs to. */
    protected abstract BlockPos centerOf(BlockState state, BlockPos pos);

    /** The state of the part at world offset (dx, dz) from the centre. */
    protected abstract BlockState partStateFor(BlockState centerState, int dx, int dz);

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // All nine cells must be free, so a placement never overwrites its neighbours.
        BlockPos center = context.getClickedPos();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (!context.getLevel().getBlockState(center.offset(dx, 0, dz)).canBeReplaced(context)) {
                    return null;
                }
            }
        }
        // Every placement starts as the default state; setPlacedBy then fills the other eight
        // cells around it.
        return defaultBlockState();
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx != 0 || dz != 0) {
                    // The offsets are in world axes, so dx = -1, dz = -1 is the north-west corner
                    // whatever the block faces.
                    level.setBlock(pos.offset(dx, 0, dz), partStateFor(state, dx, dz), UPDATE_ALL);
                }
            }
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Only the centre drops the item, so breaking another part in survival drops the centre's instead.
        if (!level.isClientSide() && !player.isCreative() && !isCenter(state)) {
            BlockPos center = centerOf(state, pos);
            BlockState centerState = level.getBlockState(center);
            // The centre's item drops only while that cell still holds the centre of the same
            // structure.
            if (isPartOfSame(centerState) && isCenter(centerState)) {
                dropResources(centerState, level, center);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Parts drop nothing, so a whole structure yields exactly one item.
        return isCenter(state) ? super.getDrops(state, params) : List.of();
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A part only changing state stays; a part replaced by another block takes its whole structure with it.
        if (!isPartOfSame(newState)) {
            BlockPos center = centerOf(state, pos);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos cell = center.offset(dx, 0, dz);
                    BlockState cellState = level.getBlockState(cell);
                    // Only cells whose own centre is this centre go, so parts of a neighbouring
                    // structure stay.
                    if (!cell.equals(pos) && isPartOfSame(cellState) && centerOf(cellState, cell).equals(center)) {
                        // Each removal re-enters onRemove for that cell; cells already cleared are
                        // no longer part of the structure, so the cascade ends.
                        level.removeBlock(cell, false);
                    }
                }
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
