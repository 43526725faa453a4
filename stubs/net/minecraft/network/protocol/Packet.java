package net.minecraft.network.protocol;

/** Stand-in for Minecraft's packet: handled by the listener on the receiving side. */
public interface Packet<T> {
    void handle(T listener);
}
