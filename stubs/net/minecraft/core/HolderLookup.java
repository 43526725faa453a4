package net.minecraft.core;

/** Stand-in for Minecraft's registry lookup; the mod only passes it on. */
public interface HolderLookup {

    interface Provider {
    }
}
