package com.cobblemon.mod.common.client.render.models.blockbench;

import com.bedrockk.molang.runtime.MoLangRuntime;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.*;
import com.cobblemon.mod.common.entity.PoseType;

import java.util.*;

/** Stand-in for Cobblemon's FloatingState; keeps model and pose. */
public class FloatingState {
    private final MoLangRuntime runtime = new MoLangRuntime();
    private PosableModel model;
    private String pose;

    /**
     * Aspects, age, partial ticks and animations are dropped here; Cobblemon's state keeps them to
     * animate the model.
     */
    public void setCurrentAspects(Set<String> aspects) { }


    public void setCurrentModel(PosableModel model) { this.model = model; }


    public void setPoseToFirstSuitable(PoseType type) {
        if (model != null) {
            model.getPoses().values().stream().filter(p -> p.poseTypes().contains(type)).findFirst()
                    .ifPresent(p -> pose = p.poseName());
        }
    }

    public void setPose(String pose) { this.pose = pose; }

    public String getCurrentPose() { return pose; }

    public void updateAge(int ticks) { }

    public void updatePartialTicks(float partial) { }

    public MoLangRuntime getRuntime() { return runtime; }

    public void addPrimaryAnimation(PrimaryAnimation animation) { }

    public void setActiveAnimations(ActiveAnimation[] animations) { }
}
