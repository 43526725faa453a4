package teltero.cobblesafari.block.misc;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * The Belltower's launch ramp: it faces the way the player looked when placing it and throws whatever steps on it
 * along that facing.
 */
public class BelltowerRampBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<BelltowerRampBlock> CODEC = simpleCodec(BelltowerRampBlock::new);

    public BelltowerRampBlock(Properties properties) {
        super(properties);
        // An unplaced ramp faces north.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The ramp launches away from the player who placed it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Every entity stepping on the ramp goes to RampLaunchManager, which gets the state and so
        // the facing to launch along.
        RampLaunchManager.tryLaunch(level, pos, state, entity);
        super.stepOn(level, pos, state, entity);
    }
}
