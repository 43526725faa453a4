/*
 * Supplies the WTHIT tooltip for a statue block. The icon is an item stack built from the
 * looked-at block. The body reads the raw tag that the server-side data provider filled, adding a
 * species line and, when that tag marks the statue as glazed, a second line.
 */
package teltero.cobblesafari.compat.wthit;

import teltero.cobblesafari.compat.PokeStatueTooltipData;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.ITooltip;
import mcp.mobius.waila.api.ITooltipComponent;
import mcp.mobius.waila.api.component.ItemComponent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

@SuppressWarnings("UnstableApiUsage")
public class PokeStatueWTHITComponent implements IBlockComponentProvider {

    @Override
    public ITooltipComponent getIcon(IBlockAccessor accessor, IPluginConfig config) {
        return new ItemComponent(new ItemStack(accessor.getBlock()));
    }

    @Override
    public void appendBody(ITooltip tooltip, IBlockAccessor accessor, IPluginConfig config) {
        CompoundTag data = accessor.getData().raw();
        // Without a tag the body gets no lines at all, not even the species line.
        if (data == null) return;
        tooltip.addLine(PokeStatueTooltipData.speciesLine(data));
        if (PokeStatueTooltipData.isGlazed(data)) {
            tooltip.addLine(PokeStatueTooltipData.glazedLine());
        }
    }
}
