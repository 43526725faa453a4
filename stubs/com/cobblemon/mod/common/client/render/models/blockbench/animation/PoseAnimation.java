package com.cobblemon.mod.common.client.render.models.blockbench.animation;

/** Stand-in for Cobblemon's PoseAnimation: base of the animations a pose plays. */
public abstract class PoseAnimation {
}
