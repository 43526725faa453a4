package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

/** Stand-in for a baked model face: four vertex positions (x, y, z each) and the side it faces. */
public class BakedQuad {
    private final float[] vertices;
    private final Direction direction;

    public BakedQuad(float[] vertices, Direction direction) {
        this.vertices = vertices;
        this.direction = direction;
    }

    public float[] getVertices() {
        return vertices;
    }

    public Direction getDirection() {
        return direction;
    }
}
