package mcp.mobius.waila.api;

/** Stand-in for WTHIT's plug-in contract. */
public interface IWailaPlugin {
    void register(IRegistrar registrar);
}
