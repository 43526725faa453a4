package net.minecraft.world.level.dimension;

/** Stand-in for Minecraft's dimension type: the two flags weather depends on. */
public record DimensionType(boolean hasSkyLight, boolean hasCeiling) {
    public static final DimensionType OVERWORLD = new DimensionType(true, false);
    public static final DimensionType NETHER = new DimensionType(false, true);
}
