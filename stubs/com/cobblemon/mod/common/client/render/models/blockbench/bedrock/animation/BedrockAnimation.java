package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

import java.util.Map;

/** Stand-in for Cobblemon's BedrockAnimation; keeps full name, declared length (s, 0 if none) and bone timelines. */
public record BedrockAnimation(String name, double animationLength, Map<String, BedrockBoneTimeline> boneTimelines) {
    public String getName() { return name; }

    public double getAnimationLength() { return animationLength; }

    public Map<String, BedrockBoneTimeline> getBoneTimelines() { return boneTimelines; }
}
