package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

/** Stand-in for Minecraft's half of a two-block-high block. */
public enum DoubleBlockHalf implements StringRepresentable {
    UPPER, LOWER;

    @Override
    public String getSerializedName() {
        return this == UPPER ? "upper" : "lower";
    }
}
