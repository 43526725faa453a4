package teltero.cobblesafari.block.misc;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Belltower's bell: using it rings it, and every client swings the bell from the struck side.
 */
public class BelltowerBellBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final MapCodec<BelltowerBellBlock> CODEC = simpleCodec(BelltowerBellBlock::new);
    /** Block event of a ring; its parameter is the struck face's 3D value. */
    public static final int RING_EVENT = 1;

    public BelltowerBellBlock(Properties properties) {
        super(properties);
        // An unplaced bell faces north.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The bell faces the player who placed it, opposite the way they looked.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The server fires the event; the block event reaches the block entity on every client.
        if (!level.isClientSide()) {
            // The struck face is sent as Direction's 3D data value; ringing the east face sends 5.
            level.blockEvent(pos, this, RING_EVENT, hitResult.getDirection().get3DDataValue());
        }
        // The client gets SUCCESS and swings the arm; the server gets CONSUME.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BelltowerBellBlockEntity(pos, state);
    }

    /** The frame stays drawn as a model; the renderer adds the swinging bell. */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }
}
