package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Stand-in for Minecraft's "has an item form" contract. */
public interface ItemLike {
    Item asItem();
}
