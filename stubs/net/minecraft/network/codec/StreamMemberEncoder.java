package net.minecraft.network.codec;

/** Stand-in for Minecraft's encoder written as a member of the value: value.write(buffer). */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
