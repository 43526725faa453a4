package com.cobblemon.mod.common.client.render.models.blockbench;

import com.bedrockk.molang.runtime.MoLangRuntime;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.*;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.*;
import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.RenderContext;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

/** Stand-in for Cobblemon's PosableModel; keeps poses, animations, tint and vertices, and records its use. */
public class PosableModel {
    private final Map<String, Pose> poses = new LinkedHashMap<>();
    private final Map<String, BedrockAnimation> animations = new LinkedHashMap<>();
    private final float[] vertices;
    private final float[] tint = {1F, 1F, 1F, 1F};
    private String pose;
    private float seconds;
    private Drawn lastDrawn;

    public record Drawn(String pose, float seconds, ResourceLocation texture, int color) {
    }

    public PosableModel(float... vertices) { this.vertices = vertices.clone(); }

    public Map<String, Pose> getPoses() { return poses; }

    public Map<String, BedrockAnimation> getAnimations() { return animations; }

    public ActiveAnimation getAnimation(FloatingState state, String name, MoLangRuntime runtime) {
        // The current pose's named animations come first, then the model's own.
        Pose current = poses.get(state.getCurrentPose());
        BedrockAnimation animation = current == null ? null : current.getNamedAnimations().get(name);
        animation = animation != null ? animation : animations.get(name);
        return animation == null ? null : new BedrockActiveAnimation(animation);
    }

    public void setContext(RenderContext context) { }

    public void setRed(float red) { tint[1] = red; }

    public void setGreen(float green) { tint[2] = green; }

    public void setBlue(float blue) { tint[3] = blue; }

    public void setAlpha(float alpha) { tint[0] = alpha; }

    /**
     * Only records the pose, and the age divided by 20 as seconds; Cobblemon's version applies the
     * pose's animations to the bones.
     */
    public void applyAnimations(Entity entity, FloatingState state, float limbSwing, float limbSwingAmount,
                                float ageInTicks, float headYaw, float headPitch) {
        pose = state.getCurrentPose();
        seconds = ageInTicks / 20F;
    }

    /**
     * Draws this stub's flat vertex list and records what it drew, which Cobblemon's model doesn't
     * do; the real one renders its bone tree.
     */
    public void render(RenderContext context, PoseStack poseStack, VertexConsumer consumer, int packedLight,
                       int packedOverlay, int color) {
        int argb = 0;
        // Multiplies each ARGB channel by its tint, as the game tints a model's vertex colour.
        for (int c = 0; c < 4; c++) {
            int shift = 24 - 8 * c;
            argb |= Math.min(255, Math.round((color >>> shift & 0xFF) * tint[c])) << shift;
        }
        Vector3f n = poseStack.last().normal().transform(new Vector3f(0, 0, 1)).normalize();
        for (int i = 0; i + 4 < vertices.length; i += 5) {
            Vector3f p = poseStack.last().pose().transformPosition(vertices[i], vertices[i + 1], vertices[i + 2],
                    new Vector3f());
            consumer.addVertex(p.x, p.y, p.z, argb, vertices[i + 3], vertices[i + 4], packedOverlay, packedLight,
                    n.x, n.y, n.z);
        }
        lastDrawn = new Drawn(pose, seconds, context.request(RenderContext.Companion.getTEXTURE()), argb);
    }

    public void setDefault() {
        pose = null;
        seconds = 0F;
    }

    public Drawn getLastDrawn() { return lastDrawn; }
}
