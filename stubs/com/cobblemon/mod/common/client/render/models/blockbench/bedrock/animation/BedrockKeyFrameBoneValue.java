package com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation;

import java.util.TreeMap;

import org.joml.Vector3f;

/** Stand-in for Cobblemon's BedrockKeyFrameBoneValue: keyframe values by time in seconds. */
public class BedrockKeyFrameBoneValue extends TreeMap<Double, Vector3f> implements BedrockBoneValue {
}
