package mcp.mobius.waila.api;

/** Stand-in for WTHIT's drawable tooltip part. */
public interface ITooltipComponent {
}
