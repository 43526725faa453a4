package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

import com.cobblemon.mod.common.client.render.models.blockbench.animation.ActiveAnimation;

/** Stand-in for Cobblemon's BedrockActiveAnimation; keeps a running clip. */
public class BedrockActiveAnimation implements ActiveAnimation {
    private final BedrockAnimation animation;

    public BedrockActiveAnimation(BedrockAnimation animation) { this.animation = animation; }

    public BedrockAnimation getAnimation() { return animation; }

    /**
     * Start time is dropped here, unlike Cobblemon's, which keeps it.
     */
    public void setStartedSeconds(float seconds) { }

    @Override
    public float getDuration() { return (float) Math.max(0D, animation.animationLength()); }
}
