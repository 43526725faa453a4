package teltero.cobblesafari.block.pokestatue;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

/**
 * The regular poke statue, two blocks high. Both halves hold a block entity so either can be looked at and drawn,
 * but the data lives in the lower one.
 */
public class PokeStatueBlock extends AbstractPokeStatueBlock {
    public static final MapCodec<PokeStatueBlock> CODEC = simpleCodec(PokeStatueBlock::new);
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    /** Mirrors the hologram material, derived by the block entity. */
    public static final BooleanProperty HOLOGRAM = BooleanProperty.create("hologram");
    /** Mirrors the colour override, derived by the block entity. */
    public static final BooleanProperty TINTED = BooleanProperty.create("tinted");
    /** Set only through the block state, e.g. with /setblock. */
    public static final BooleanProperty GLAZED = BooleanProperty.create("glazed");

    public PokeStatueBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(HALF, DoubleBlockHalf.LOWER)
                .setValue(HOLOGRAM, Boolean.FALSE)
                .setValue(TINTED, Boolean.FALSE)
                .setValue(GLAZED, Boolean.FALSE));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF, HOLOGRAM, TINTED, GLAZED);
    }

    @Override
    public BlockPos dataPos(BlockState state, BlockPos partPos) {
        // An upper half at y 65 keeps its data in the lower half at y 64.
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? partPos.below() : partPos;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // The upper half needs room too.
        if (!context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced(context)) {
            return null;
        }
        return super.getStateForPlacement(context);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The upper half copies the placed state, facing and flags included, with only HALF
        // changed.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A half replaced by another block takes the other half with it; a state change keeps both.
        if (!newState.is(this)) {
            boolean lower = state.getValue(HALF) == DoubleBlockHalf.LOWER;
            BlockPos otherPos = lower ? pos.above() : pos.below();
            BlockState other = level.getBlockState(otherPos);
            // A neighbour with the same half belongs to another statue and stays.
            if (other.is(this) && other.getValue(HALF) != state.getValue(HALF)) {
                // Removing the other half re-enters onRemove there; this half is already gone, so
                // it stops.
                level.removeBlock(otherPos, false);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Both halves get a block entity, so either can be looked at and drawn.
        return new PokeStatueBlockEntity(pos, state);
    }
}
