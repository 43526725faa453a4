package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's packet setting an entity's motion on the client. */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final Vec3 motion;

    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        this.id = id;
        // Motion is kept exact here, while the game clamps each axis to 3.9 and rounds it.
        this.motion = motion;
    }

    public int getId() {
        return id;
    }

    public Vec3 getMotion() {
        return motion;
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleSetEntityMotion(this);
    }
}
