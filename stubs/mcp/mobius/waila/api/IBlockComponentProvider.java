package mcp.mobius.waila.api;

import org.jetbrains.annotations.Nullable;

/** Stand-in for WTHIT's client-side block tooltip provider. */
public interface IBlockComponentProvider {
    @Nullable
    default ITooltipComponent getIcon(IBlockAccessor accessor, IPluginConfig config) {
        return null;
    }

    default void appendBody(ITooltip tooltip, IBlockAccessor accessor, IPluginConfig config) {
    }
}
