package net.minecraft.network.protocol.game;

/** Stand-in for the client's handler of the packets the mod sends. */
public interface ClientGamePacketListener {
    void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
