package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Stand-in for Minecraft's vanilla blocks: air, and stone for the ground. */
public final class Blocks {
    /**
     * Air is a plain block here, so its shape is a full cube, unlike the game's empty one.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air().replaceable());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of().strength(1.5F));
}
