package teltero.cobblesafari.block.base;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Turns block shapes between the four horizontal facings.
 */
public final class BlockShapeUtils {

    private BlockShapeUtils() {
    }

    /**
     * The shape for each horizontal facing, given its shape when facing {@code from}. Each quarter turn is clockwise
     * seen from above, as NORTH turns to EAST: a point (x, z) lands at (1 - z, x).
     */
    public static Map<Direction, VoxelShape> precompute(VoxelShape shape, Direction from) {
        Map<Direction, VoxelShape> byFacing = new EnumMap<>(Direction.class);
        VoxelShape turned = shape;
        Direction facing = from;
        for (int i = 0; i < 4; i++) {
            byFacing.put(facing, turned);
            turned = rotateClockwise(turned);
            facing = facing.getClockWise();
        }
        // The copy is unmodifiable. A vertical from fails at getClockWise, which throws for UP and
        // DOWN.
        return Map.copyOf(byFacing);
    }

    private static VoxelShape rotateClockwise(VoxelShape shape) {
        // Starting from empty means an empty shape turns into an empty shape.
        VoxelShape result = Shapes.empty();
        for (AABB box : shape.toAabbs()) {
            // Example: a box spanning x 0..0.25 and z 0..1 becomes x 0..1 and z 0..0.25.
            result = Shapes.or(result, Shapes.box(1.0 - box.maxZ, box.minY, box.minX, 1.0 - box.minZ, box.maxY, box.maxX));
        }
        return result;
    }
}
