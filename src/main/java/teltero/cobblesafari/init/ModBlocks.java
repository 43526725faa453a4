package teltero.cobblesafari.init;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.block.misc.BelltowerBeamBlock;
import teltero.cobblesafari.block.misc.BelltowerBellBlock;
import teltero.cobblesafari.block.misc.BelltowerRampBlock;
import teltero.cobblesafari.block.pokestatue.CreativeStatueBlock;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks, registered when this class loads; placeable ones get a block item.
 */
public final class ModBlocks {
    /**
     * All placeable blocks take hardness and resistance 2.0; noOcclusion keeps them from hiding
     * their neighbours' faces.
     */
    public static final Block BELLTOWER_BEAM = register("belltower_beam",
            new BelltowerBeamBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()), true);
    public static final Block BELLTOWER_BELL = register("belltower_bell",
            new BelltowerBellBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()), true);
    public static final Block BELLTOWER_RAMP = register("belltower_ramp",
            new BelltowerRampBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()), true);
    /** Drawn by the bell's renderer for its model alone; never placed, so it has no item. */
    public static final Block BELLTOWER_BELL_MOVING = register("belltower_bell_moving",
            new Block(BlockBehaviour.Properties.of().noOcclusion()), false);
    public static final Block POKEMON_STATUE = register("pokemon_statue",
            new PokeStatueBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()), true);
    public static final Block CREATIVE_STATUE = register("creative_statue",
            new CreativeStatueBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()), true);
    /** Drawn tinted under a hologram statue for its model alone; never placed, so it has no item. */
    public static final Block POKESTATUE_HOLOGRAM_DISPLAY = register("pokestatue_hologram_display",
            new Block(BlockBehaviour.Properties.of().noOcclusion()), false);

    private ModBlocks() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    private static Block register(String name, Block block, boolean withItem) {
        // Fields register in declaration order, and each item takes the same id as its block.
        Registry.register(BuiltInRegistries.BLOCK, CobbleSafari.id(name), block);
        if (withItem) {
            // Only blocks with an item can be obtained as items; StartTest checks that the two
            // model-only blocks have none.
            Registry.register(BuiltInRegistries.ITEM, CobbleSafari.id(name), new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
