package mcp.mobius.waila.api;

/** Stand-in for WTHIT's server-side view of the looked-at target. */
public interface IServerAccessor<T> {
    T getTarget();
}
