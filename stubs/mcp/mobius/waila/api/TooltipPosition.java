package mcp.mobius.waila.api;

/** Stand-in for WTHIT's tooltip sections. */
public enum TooltipPosition {
    BODY
}
