package teltero.cobblesafari.client.renderer;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves the species a Pokémon properties string names, for the model renderers.
 */
public final class CsBossModelRenderer {

    private CsBossModelRenderer() {
    }

    /** A species id and the aspects the properties string asks for. */
    public record SpeciesInfo(ResourceLocation species, Set<String> aspects) {}

    /** The species and aspects of {@code specie}, or null for an unknown species; both answers are cached. */
    @Nullable
    public static SpeciesInfo resolve(String specie, Map<String, SpeciesInfo> cache) {
        // containsKey, not a null check, so an unknown species cached as null is not parsed again.
        if (cache.containsKey(specie)) {
            return cache.get(specie);
        }
        PokemonProperties properties = PokemonProperties.Companion.parse(specie);
        String name = properties.getSpecies();
        SpeciesInfo info = null;
        if (name != null) {
            // A bare name is a Cobblemon species, so "pikachu" is cobblemon:pikachu.
            ResourceLocation id = name.indexOf(':') >= 0
                    ? ResourceLocation.parse(name)
                    : ResourceLocation.fromNamespaceAndPath("cobblemon", name);
            if (PokemonSpecies.getByIdentifier(id) != null) {
                // The aspects are copied, so later changes to the parsed properties don't reach
                // the cache.
                info = new SpeciesInfo(id, Set.copyOf(properties.getAspects()));
            }
        }
        // Unknown species are cached as null, so the map must accept null values; it grows with
        // each distinct string.
        cache.put(specie, info);
        return info;
    }
}
