package mcp.mobius.waila.api;

/** Stand-in for WTHIT's plug-in options; the mod reads none. */
public interface IPluginConfig {
}
