package net.minecraft.util;

/** Stand-in for Minecraft's serialized-name contract of enum values. */
public interface StringRepresentable {
    String getSerializedName();
}
