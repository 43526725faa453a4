package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's server-side player: its connection and game mode handler. */
public class ServerPlayer extends Player {
    /**
     * Created with the player here, while the game assigns the connection when the player logs in.
     */
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }
}
