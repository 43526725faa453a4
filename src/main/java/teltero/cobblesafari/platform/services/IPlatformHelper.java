package teltero.cobblesafari.platform.services;

import java.nio.file.Path;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * What the common code needs from the mod loader.
 */
public interface IPlatformHelper {

    /** The loader's config folder. */
    Path getConfigDir();

    /** Sends a payload from this client to the server. */
    void sendPayloadToServer(CustomPacketPayload payload);

    /** Sends a payload from the server to one player's client. */
    void sendPayloadToPlayer(ServerPlayer player, CustomPacketPayload payload);
}
