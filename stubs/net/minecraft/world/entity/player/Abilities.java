package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's player abilities. */
public class Abilities {
    public boolean flying;
}
