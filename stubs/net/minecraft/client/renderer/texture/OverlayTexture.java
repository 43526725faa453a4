package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's overlay texture coordinates. */
public final class OverlayTexture {
    // No hurt flash, no white flash: u 0, v 10, packed as the game packs it.
    public static final int NO_OVERLAY = 10 << 16;
}
