package net.minecraft.world.level;

/** Stand-in for Minecraft's read access to blocks; the mod only passes it on. */
public interface BlockGetter {
}
