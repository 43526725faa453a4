package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** Stand-in for Minecraft's structure rotations, turning clockwise seen from above. */
public enum Rotation {
    NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    public Direction rotate(Direction direction) {
        return direction.getAxis() == Direction.Axis.Y ? direction
                : Direction.from2DDataValue(direction.get2DDataValue() + quarterTurns);
    }
}
