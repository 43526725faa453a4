package com.cobblemon.mod.common.client.render.models.blockbench.pose;

import com.cobblemon.mod.common.client.render.models.blockbench.animation.PoseAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockAnimation;
import com.cobblemon.mod.common.entity.PoseType;

import java.util.*;

/** Stand-in for Cobblemon's Pose; keeps name, suited pose types and animations (mutable for the host). */
public record Pose(String poseName, Set<PoseType> poseTypes, Map<String, BedrockAnimation> namedAnimations,
                   List<PoseAnimation> animations) {
    public Pose(String poseName, Set<PoseType> poseTypes) {
        this(poseName, poseTypes, new LinkedHashMap<>(), new ArrayList<>());
    }



    public Map<String, BedrockAnimation> getNamedAnimations() { return namedAnimations; }

    public List<PoseAnimation> getAnimations() { return animations; }
}
