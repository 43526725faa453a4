package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Stand-in for Minecraft's server level. The single-player server's level sends block changes, block entity
 * updates and block events on to the client's level, as the game's connection would.
 */
public class ServerLevel extends Level {
    private final List<ScheduledTick> scheduled = new ArrayList<>();

    public ServerLevel(DimensionType dimensionType) {
        super(dimensionType, false);
    }

    /**
     * Both durations are ignored here, while the game stores them as its clear, rain and thunder
     * timers.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduled.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public void tick() {
        gameTime++;
        ClientLevel client = client();
        if (client != null) {
            client.setGameTime(gameTime);
        }
        for (ScheduledTick tick : List.copyOf(scheduled)) {
            if (tick.time <= gameTime) {
                scheduled.remove(tick);
                BlockState state = getBlockState(tick.pos);
                if (state.is(tick.block)) {
                    state.tick(this, tick.pos);
                }
            }
        }
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        ClientLevel client = client();
        if (client == null) {
            return;
        }
        client.setBlock(pos, newState, flags);
        BlockEntity blockEntity = getBlockEntity(pos);
        Packet<ClientGamePacketListener> packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null) {
            packet.handle(Minecraft.getInstance().getConnection());
        }
    }

    /**
     * Here the event runs at once and always reaches the client, while the game queues block
     * events until the end of the tick and sends them only when the server's triggerEvent returns
     * true.
     */
    @Override
    public void blockEvent(BlockPos pos, Block block, int id, int param) {
        super.blockEvent(pos, block, id, param);
        ClientLevel client = client();
        if (client != null) {
            client.blockEvent(pos, block, id, param);
        }
    }

    private ClientLevel client() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.getSingleplayerServer() != null && minecraft.getSingleplayerServer().overworld() == this
                ? minecraft.level : null;
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }
}
