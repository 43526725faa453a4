package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Stand-in for Minecraft's buffer source: one vertex sink per render type. */
public interface MultiBufferSource {

    VertexConsumer getBuffer(RenderType type);

    // The frame's buffers; the stand-in keeps every vertex it is given, in order.
    class BufferSource implements MultiBufferSource {
        private final List<Vertex> vertices = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // Texture coordinates, overlay and normals are dropped.
            return (x, y, z, color, u, v, overlay, light, nx, ny, nz) ->
                    vertices.add(new Vertex(type, x, y, z, color, light));
        }

        public List<Vertex> vertices() {
            return vertices;
        }
    }

    record Vertex(RenderType type, float x, float y, float z, int color, int light) {
    }
}
