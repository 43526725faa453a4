package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's packet buffer: written in order, then read back in the same order. */
public class FriendlyByteBuf {
    // Payloads are small, so one fixed buffer holds any the mod sends.
    private final ByteBuffer data = ByteBuffer.allocate(1 << 16);
    private ByteBuffer reader;

    private ByteBuffer reader() {
        // Later writes stay unread once reading starts, unlike Minecraft's buffer.
        if (reader == null) {
            reader = data.duplicate().flip();
        }
        return reader;
    }

    public FriendlyByteBuf writeInt(int value) {
        data.putInt(value);
        return this;
    }

    public int readInt() {
        return reader().getInt();
    }

    /**
     * Always four bytes; Minecraft's VarInt takes one to five.
     */
    public FriendlyByteBuf writeVarInt(int value) {
        return writeInt(value);
    }

    public int readVarInt() {
        return readInt();
    }

    public FriendlyByteBuf writeFloat(float value) {
        data.putFloat(value);
        return this;
    }

    public float readFloat() {
        return reader().getFloat();
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        return writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length).data.put(bytes);
        return this;
    }

    // Refuses a string longer than maxLength, as the game's decoder does.
    public String readUtf(int maxLength) {
        byte[] bytes = new byte[readInt()];
        reader().get(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length()
                    + " > " + maxLength + ")");
        }
        return value;
    }
}
