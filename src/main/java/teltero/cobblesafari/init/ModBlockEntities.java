/*
 * Each static field registers one block entity type under the mod's namespace while the class
 * initialises, binding a block entity constructor to the single block it serves; the empty init
 * exists only to force that loading. Because the fields read ModBlocks, initialising this class
 * also initialises ModBlocks first, so the blocks are always registered before their block entity
 * types.
 */
package teltero.cobblesafari.init;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.block.misc.BelltowerBellBlockEntity;
import teltero.cobblesafari.block.pokestatue.CreativeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlockEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * The mod's block entity types, registered when this class loads.
 */
public final class ModBlockEntities {
    public static final BlockEntityType<BelltowerBellBlockEntity> BELLTOWER_BELL = register("belltower_bell",
            BlockEntityType.Builder.of(BelltowerBellBlockEntity::new, ModBlocks.BELLTOWER_BELL));
    public static final BlockEntityType<PokeStatueBlockEntity> POKEMON_STATUE = register("pokemon_statue",
            BlockEntityType.Builder.of(PokeStatueBlockEntity::new, ModBlocks.POKEMON_STATUE));
    public static final BlockEntityType<CreativeStatueBlockEntity> CREATIVE_STATUE = register("creative_statue",
            BlockEntityType.Builder.of(CreativeStatueBlockEntity::new, ModBlocks.CREATIVE_STATUE));

    private ModBlockEntities() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType.Builder<T> builder) {
        // Passing null to build means these types have no data-fixer type attached.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, CobbleSafari.id(name), builder.build(null));
    }
}
