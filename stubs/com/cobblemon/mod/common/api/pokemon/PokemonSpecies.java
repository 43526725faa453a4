package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Cobblemon's PokemonSpecies; keeps the species the host registers, by id. */
public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private static final Map<ResourceLocation, Species> BY_ID = new ConcurrentHashMap<>();

    /**
     * Species exist only once registered; Cobblemon loads them from data.
     */
    public static void register(Species species) { BY_ID.put(species.getResourceIdentifier(), species); }

    public static Species getByIdentifier(ResourceLocation id) { return BY_ID.get(id); }
}
