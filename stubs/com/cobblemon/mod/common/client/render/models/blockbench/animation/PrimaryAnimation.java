package com.cobblemon.mod.common.client.render.models.blockbench.animation;

/** Stand-in for Cobblemon's PrimaryAnimation, an animation taking over the model; the mod only starts one. */
public abstract class PrimaryAnimation implements ActiveAnimation {
    public void setStarted(float seconds) { }
}
