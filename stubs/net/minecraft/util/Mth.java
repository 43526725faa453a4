package net.minecraft.util;

/** Stand-in for Minecraft's math helpers used by the mod. */
public final class Mth {
    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
