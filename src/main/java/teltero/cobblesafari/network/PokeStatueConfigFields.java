/*
 * Lets the open and save payload records share a single codec: both implement the accessors below,
 * and codec builds a writer that reads them in a fixed order and a reader that rebuilds a record
 * through a Factory, here each record's constructor. The write order and the read order must match
 * field for field, so adding a field means changing the accessors, the writer, the reader and
 * Factory together.
 */
package teltero.cobblesafari.network;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The statue values both config payloads carry, and their one wire layout.
 */
public interface PokeStatueConfigFields extends CustomPacketPayload {
    BlockPos pos();

    int variant();

    String species();

    int mode();

    float scale();

    int color();

    String animation();

    float progress();

    /** The codec of a payload made by {@code factory}; strings are capped at the lengths the statue keeps. */
    static <T extends PokeStatueConfigFields> StreamCodec<FriendlyByteBuf, T> codec(Factory<T> factory) {
        // Variant and mode are sent as VarInts, colour as a full int, scale and progress as
        // floats. On reading, each string is capped at the statue's limit, and longer text fails
        // the decode instead of reaching the statue.
        return CustomPacketPayload.codec((value, buf) -> buf.writeBlockPos(value.pos())
                        .writeVarInt(value.variant())
                        .writeUtf(value.species())
                        .writeVarInt(value.mode())
                        .writeFloat(value.scale())
                        .writeInt(value.color())
                        .writeUtf(value.animation())
                        .writeFloat(value.progress()),
                buf -> factory.create(buf.readBlockPos(), buf.readVarInt(),
                        buf.readUtf(AbstractPokeStatueBlockEntity.MAX_SPECIES_LENGTH), buf.readVarInt(), buf.readFloat(),
                        buf.readInt(), buf.readUtf(AbstractPokeStatueBlockEntity.MAX_ANIMATION_LENGTH), buf.readFloat()));
    }

    /** A payload's constructor. */
    @FunctionalInterface
    interface Factory<T> {
        T create(BlockPos pos, int variant, String species, int mode, float scale, int color, String animation,
                 float progress);
    }
}
