package net.minecraft.world.item;

/** Stand-in for Minecraft's vanilla items: air, the empty hand. */
public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
}
