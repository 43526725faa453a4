package teltero.cobblesafari.network;

import teltero.cobblesafari.CobbleSafari;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Server to client: open the config screen of the statue at {@code pos}, showing its stored values.
 */
public record OpenPokeStatueConfigPayload(BlockPos pos, int variant, String species, int mode, float scale, int color,
                                          String animation, float progress) implements PokeStatueConfigFields {
    /**
     * The id must be the same on client and server; the payload type is registered under it.
     */
    public static final Type<OpenPokeStatueConfigPayload> TYPE = new Type<>(CobbleSafari.id("open_pokestatue_config"));
    /**
     * The shared codec builds this record in the order of its components.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenPokeStatueConfigPayload> STREAM_CODEC =
            PokeStatueConfigFields.codec(OpenPokeStatueConfigPayload::new);

    @Override
    public Type<OpenPokeStatueConfigPayload> type() {
        return TYPE;
    }
}
