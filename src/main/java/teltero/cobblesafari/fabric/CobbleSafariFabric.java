/*
 * Runs the common start first, then gives each statue payload its type and codec for the one
 * direction it travels. Finally it ties the save payload to a server receiver, so a save that
 * arrives is applied for the player who sent it.
 */
package teltero.cobblesafari.fabric;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.network.OpenPokeStatueConfigPayload;
import teltero.cobblesafari.network.SavePokeStatueConfigPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Fabric's main entry point: the common start, the statue payloads and the server's receiver.
 */
public class CobbleSafariFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        CobbleSafari.init();
        PayloadTypeRegistry.playS2C().register(OpenPokeStatueConfigPayload.TYPE, OpenPokeStatueConfigPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SavePokeStatueConfigPayload.TYPE, SavePokeStatueConfigPayload.STREAM_CODEC);
        // The player from the context is passed to apply, which looks up the statue in that
        // player's own level.
        ServerPlayNetworking.registerGlobalReceiver(SavePokeStatueConfigPayload.TYPE,
                (payload, context) -> payload.apply(context.player()));
    }
}
