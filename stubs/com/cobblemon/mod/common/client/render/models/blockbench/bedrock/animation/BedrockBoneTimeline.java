package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

/** Stand-in for Cobblemon's BedrockBoneTimeline; keeps a bone's three channels (each may be null). */
public record BedrockBoneTimeline(BedrockBoneValue position, BedrockBoneValue rotation, BedrockBoneValue scale) {
    public BedrockBoneValue getPosition() { return position; }

    public BedrockBoneValue getRotation() { return rotation; }

    public BedrockBoneValue getScale() { return scale; }
}
