package com.cobblemon.mod.common.client.render.models.blockbench.animation;

/** Stand-in for Cobblemon's PrimaryAnimation; keeps the animation taking over the model and its start. */
public class PrimaryAnimation implements ActiveAnimation {
    private final ActiveAnimation animation;
    private float started;

    public PrimaryAnimation(ActiveAnimation animation) { this.animation = animation; }

    public ActiveAnimation getAnimation() { return animation; }

    public void setStarted(float seconds) { started = seconds; }

    @Override
    public float getDuration() { return animation.getDuration(); }
}
