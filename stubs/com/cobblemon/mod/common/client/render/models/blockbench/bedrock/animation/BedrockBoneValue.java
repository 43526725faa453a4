package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

/** Stand-in for Cobblemon's BedrockBoneValue: marker for one channel of a bone timeline. */
public interface BedrockBoneValue {
}
