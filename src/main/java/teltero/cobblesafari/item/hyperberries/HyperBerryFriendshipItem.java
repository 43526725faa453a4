/*
 * Raises a Pokémon's friendship straight to the 255 cap, and tells the player the item had no
 * effect when friendship is already there or the increment fails.
 */
package teltero.cobblesafari.item.hyperberries;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import teltero.cobblesafari.item.redchainrandom.PokemonModifierItem;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2561;

public class HyperBerryFriendshipItem extends PokemonModifierItem {
    private static final int MAX_FRIENDSHIP = 255;

    public HyperBerryFriendshipItem(class_1792.class_1793 properties, String itemId) {
        super(properties, itemId, false);
    }

    @Override
    protected boolean applyToPokemon(class_1657 player, PokemonEntity pokemonEntity, Pokemon pokemon) {
        int current = pokemon.getFriendship();
        // Using >= also treats any value above 255 as full, so the increase below is always
        // positive.
        if (current >= MAX_FRIENDSHIP) {
            player.method_43496(class_2561.method_43471("cobblesafari.randomizer.no_effect"));
            return false;
        }
        // Example: friendship 100 gives an increase of 155, landing exactly on 255.
        int increase = MAX_FRIENDSHIP - current;
        boolean success = pokemon.incrementFriendship(increase, false);
        if (!success) {
            player.method_43496(class_2561.method_43471("cobblesafari.randomizer.no_effect"));
        }
        return success;
    }
}
