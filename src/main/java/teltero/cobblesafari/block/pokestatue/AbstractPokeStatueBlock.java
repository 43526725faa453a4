package teltero.cobblesafari.block.pokestatue;

import teltero.cobblesafari.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Shared block of the poke statues: it faces the player who placed it and opens the config screen when used.
 */
public abstract class AbstractPokeStatueBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    protected AbstractPokeStatueBlock(Properties properties) {
        super(properties);
    }

    /** Where the statue's data lives, seen from one of its parts; a one-block statue keeps it in itself. */
    public BlockPos dataPos(BlockState state, BlockPos partPos) {
        // Multi-block statues override this to point at the part that holds the data.
        return partPos;
    }

    /** Height, in blocks above the drawing block's base, at which the model stands. */
    public double modelOriginY() {
        // Zero stands the model on the base of the drawing block.
        return 0.0;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The statue faces the player who placed it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The server owns the data, so it sends the stored values for the client to edit.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            AbstractPokeStatueBlockEntity data = AbstractPokeStatueBlockEntity.dataAt(level, pos, state);
            // With no data block entity found, nothing opens, yet the use still counts as a
            // success.
            if (data != null) {
                Services.PLATFORM.sendPayloadToPlayer(serverPlayer, data.createOpenPayload());
            }
        }
        // The client gets SUCCESS and swings the arm; the server gets CONSUME.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    /** The pedestal is a plain model; the renderer adds the Pokémon. */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }
}
