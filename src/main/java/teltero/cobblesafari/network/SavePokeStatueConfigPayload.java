package teltero.cobblesafari.network;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Client to server: the values confirmed in the config screen of the statue at {@code pos}.
 */
public record SavePokeStatueConfigPayload(BlockPos pos, int variant, String species, int mode, float scale, int color,
                                          String animation, float progress) implements PokeStatueConfigFields {
    /**
     * The receiver in CobbleSafariFabric is registered under this type.
     */
    public static final Type<SavePokeStatueConfigPayload> TYPE = new Type<>(CobbleSafari.id("save_pokestatue_config"));
    public static final StreamCodec<FriendlyByteBuf, SavePokeStatueConfigPayload> STREAM_CODEC =
            PokeStatueConfigFields.codec(SavePokeStatueConfigPayload::new);

    @Override
    public Type<SavePokeStatueConfigPayload> type() {
        return TYPE;
    }

    /** Stores the values in the statue, if a statue of the same variant is still there. */
    public void apply(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Null when the block at pos is not a statue.
        AbstractPokeStatueBlockEntity data = AbstractPokeStatueBlockEntity.dataAt(level, pos, level.getBlockState(pos));
        // The variant check keeps the values from landing on a different kind of statue that was
        // put there while the screen was open.
        if (data != null && data.variant().getId() == variant) {
            // The values are passed as received; any range handling belongs to configure.
            data.configure(species, mode, scale, color, animation, progress);
        }
    }
}
