package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Vector3f;

/** Stand-in for Minecraft's vertex sink: takes whole vertices, already in world space. */
public interface VertexConsumer {

    void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight,
                   float normalX, float normalY, float normalZ);

    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
                             int packedLight, int packedOverlay) {
        int color = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8
                | Math.round(blue * 255);
        Vector3f normal = pose.normal().transform(new Vector3f(quad.getDirection().getStepX(),
                quad.getDirection().getStepY(), quad.getDirection().getStepZ()));
        float[] v = quad.getVertices();
        for (int i = 0; i + 2 < v.length; i += 3) {
            Vector3f p = pose.pose().transformPosition(new Vector3f(v[i], v[i + 1], v[i + 2]));
            // Texture coordinates are always 0, 0 here, while the game takes each vertex's UV from
            // the quad.
            addVertex(p.x, p.y, p.z, color, 0, 0, packedOverlay, packedLight, normal.x, normal.y, normal.z);
        }
    }
}
