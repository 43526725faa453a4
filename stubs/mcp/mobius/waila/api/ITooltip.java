package mcp.mobius.waila.api;

import net.minecraft.network.chat.Component;

/** Stand-in for WTHIT's tooltip being built. */
public interface ITooltip {
    void addLine(Component line);
}
