package net.minecraft.world;

/** Stand-in for Minecraft's hands. */
public enum InteractionHand {
    MAIN_HAND
}
