package teltero.cobblesafari.compat;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlock;
import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Poké Statue tooltip data, written on the server into a tag and turned into
 * tooltip lines on the client.
 */
public final class PokeStatueTooltipData {

    /** Species key of the tooltip data. */
    public static final String KEY_SPECIES = "species";
    /** Glazed key of the tooltip data. */
    public static final String KEY_GLAZED = "glazed";

    private PokeStatueTooltipData() {
    }

    /** Server side. No-op on anything but a statue block. */
    public static void write(CompoundTag tag, Level level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof AbstractPokeStatueBlock)) {
            return;
        }
        AbstractPokeStatueBlockEntity data = AbstractPokeStatueBlockEntity.dataAt(level, pos, state);
        // When no block entity data is found, an empty species is written; the client shows this
        // as the default name.
        tag.putString(KEY_SPECIES, data == null ? "" : data.getSpecies());
        // Only PokeStatueBlock has the GLAZED property. The instanceof check comes first so that
        // getValue is never called on other statue blocks, where it would throw.
        tag.putBoolean(KEY_GLAZED, state.getBlock() instanceof PokeStatueBlock
                && state.getValue(PokeStatueBlock.GLAZED));
    }

    /** Client side: the species line. */
    public static Component speciesLine(CompoundTag data) {
        // CompoundTag.getString returns an empty string for a missing key, which speciesName
        // handles as the default.
        String raw = data.getString(KEY_SPECIES);
        return Component.translatable("cobblesafari.waila.pokestatue.species", speciesName(raw));
    }

    /** Display name of a stored properties string. Empty input, unknown species and
     * parse failures fall back to the default name. */
    private static Component speciesName(String raw) {
        if (raw == null || raw.isBlank()) {
            return Component.translatable("cobblesafari.waila.pokestatue.species.default");
        }
        try {
            String id = PokemonProperties.Companion.parse(raw).getSpecies();
            if (id != null) {
                // A bare id with no namespace is looked up in the cobblemon namespace, so
                // "pikachu" resolves to cobblemon:pikachu.
                ResourceLocation key = id.indexOf(':') >= 0
                        ? ResourceLocation.parse(id)
                        : ResourceLocation.fromNamespaceAndPath("cobblemon", id);
                Species species = PokemonSpecies.INSTANCE.getByIdentifier(key);
                if (species != null) {
                    return species.getTranslatedName();
                }
            }
        } catch (Exception ignored) {
            // best-effort
        }
        return Component.translatable("cobblesafari.waila.pokestatue.species.default");
    }

    /** Client side: whether the statue is glazed. */
    public static boolean isGlazed(CompoundTag data) {
        return data.getBoolean(KEY_GLAZED);
    }

    /** Client side: the glazed line. */
    public static Component glazedLine() {
        return Component.translatable("cobblesafari.waila.pokestatue.glazed");
    }
}
