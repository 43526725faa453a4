package mcp.mobius.waila.api.component;

import mcp.mobius.waila.api.ITooltipComponent;

import net.minecraft.world.item.ItemStack;

/** Stand-in for WTHIT's item icon. */
public class ItemComponent implements ITooltipComponent {
    public final ItemStack stack;

    public ItemComponent(ItemStack stack) {
        this.stack = stack;
    }
}
