package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the integrated server of a single-player game: one level and its one player. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final ServerPlayer player;

    public MinecraftServer(ServerLevel overworld, ServerPlayer player) {
        this.overworld = overworld;
        this.player = player;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
