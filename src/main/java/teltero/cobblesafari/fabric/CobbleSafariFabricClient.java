/*
 * Wires the client side on Fabric. An open payload from the server replaces whatever screen is
 * showing with a statue config screen built from the payload's values alone, and each of the three
 * block entity types gets a renderer constructor.
 */
package teltero.cobblesafari.fabric;

import teltero.cobblesafari.client.renderer.BelltowerBellBlockEntityRenderer;
import teltero.cobblesafari.client.renderer.PokeStatueBlockEntityRenderer;
import teltero.cobblesafari.client.screen.PokeStatueConfigScreen;
import teltero.cobblesafari.init.ModBlockEntities;
import teltero.cobblesafari.network.OpenPokeStatueConfigPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

/**
 * Fabric's client entry point: the statue screen's receiver and the block entity renderers.
 */
public class CobbleSafariFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Nothing is read from the client's world here; the screen gets its position and starting
        // values from the payload.
        ClientPlayNetworking.registerGlobalReceiver(OpenPokeStatueConfigPayload.TYPE,
                (payload, context) -> context.client().setScreen(new PokeStatueConfigScreen(payload)));
        BlockEntityRenderers.register(ModBlockEntities.BELLTOWER_BELL, BelltowerBellBlockEntityRenderer::new);
        // The plain statue and the creative statue both use the same renderer constructor.
        BlockEntityRenderers.register(ModBlockEntities.POKEMON_STATUE, PokeStatueBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.CREATIVE_STATUE, PokeStatueBlockEntityRenderer::new);
    }
}
