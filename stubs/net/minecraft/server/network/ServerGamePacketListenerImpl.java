package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

/** Stand-in for a player's server-side connection: in single player, packets reach the local client. */
public class ServerGamePacketListenerImpl {

    /**
     * Handled immediately, unlike Minecraft.
     */
    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        ((Packet<ClientGamePacketListener>) packet).handle(Minecraft.getInstance().getConnection());
    }
}
