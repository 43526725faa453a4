package com.cobblemon.mod.common.client.render.models.blockbench.animation;

/** Stand-in for Cobblemon's ActiveAnimation: an animation running on a state; keeps its length. */
public interface ActiveAnimation {
    float getDuration();
}
