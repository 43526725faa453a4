package net.minecraft.world.level.block;

/** Stand-in for Minecraft's render shape of a block. */
public enum RenderShape {
    /**
     * The game also has INVISIBLE, which this stub lacks.
     */
    MODEL
}
