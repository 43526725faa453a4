package com.cobblemon.mod.common.api.pokemon;

import java.util.*;

/** Stand-in for Cobblemon's PokemonProperties; keeps the species and aspects of a properties string. */
public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;
    private final Set<String> aspects = new LinkedHashSet<>();

    public String getSpecies() { return species; }

    public Set<String> getAspects() { return aspects; }

    public static final class Companion {
        /**
         * Only the species and aspect or aspects keys are read; Cobblemon's parser also reads
         * others, such as level and shiny.
         */
        public PokemonProperties parse(String text) {
            PokemonProperties props = new PokemonProperties();
            List<String> bare = new ArrayList<>();
            for (String token : text.trim().split("\\s+")) {
                String[] kv = token.split("=", 2);
                if (kv.length == 1) {
                    bare.add(token);
                } else if (kv[0].equals("species")) {
                    props.species = kv[1];
                } else if (kv[0].matches("aspects?")) {
                    props.aspects.addAll(List.of(kv[1].split(",")));
                }
            }
            bare.remove("");
            props.aspects.remove("");
            // Bare tokens go last, so "alolan species=vulpix" keeps alolan as an aspect.
            if (props.species == null && !bare.isEmpty()) {
                props.species = bare.remove(0);
            }
            props.aspects.addAll(bare);
            return props;
        }
    }
}
