/*
 * Implements the loader helper with Fabric's own services, namely the loader's config folder and
 * the client and server play-networking send calls, so common code can send payloads without
 * naming Fabric.
 */
package teltero.cobblesafari.platform;

import java.nio.file.Path;

import teltero.cobblesafari.platform.services.IPlatformHelper;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * The platform helper on Fabric.
 */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public void sendPayloadToServer(CustomPacketPayload payload) {
        // Sends over this client's current play connection.
        ClientPlayNetworking.send(payload);
    }

    @Override
    public void sendPayloadToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
