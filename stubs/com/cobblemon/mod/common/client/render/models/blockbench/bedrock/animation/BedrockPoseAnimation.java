package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

import com.cobblemon.mod.common.client.render.models.blockbench.animation.PoseAnimation;

/** Stand-in for Cobblemon's BedrockPoseAnimation; keeps the clip a pose plays. */
public class BedrockPoseAnimation extends PoseAnimation {
    private final BedrockAnimation animation;

    public BedrockPoseAnimation(BedrockAnimation animation) { this.animation = animation; }

    public BedrockAnimation getAnimation() { return animation; }
}
