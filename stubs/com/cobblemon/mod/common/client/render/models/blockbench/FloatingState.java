package com.cobblemon.mod.common.client.render.models.blockbench;

import com.bedrockk.molang.runtime.MoLangRuntime;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.*;
import com.cobblemon.mod.common.entity.PoseType;

import java.util.*;

/** Stand-in for Cobblemon's FloatingState; keeps aspects, model, pose, clock and active animations. */
public class FloatingState {
    private final MoLangRuntime runtime = new MoLangRuntime();
    private final List<ActiveAnimation> active = new ArrayList<>();
    private Set<String> aspects = Set.of();
    private PosableModel model;
    private String pose;
    // Kept as the game does; the stand-in model takes its time from applyAnimations.
    private int age;
    private float partialTicks;

    public void setCurrentAspects(Set<String> aspects) { this.aspects = aspects; }


    public void setCurrentModel(PosableModel model) { this.model = model; }


    public void setPoseToFirstSuitable(PoseType type) {
        if (model != null) {
            model.getPoses().values().stream().filter(p -> p.poseTypes().contains(type)).findFirst()
                    .ifPresent(p -> pose = p.poseName());
        }
    }

    public void setPose(String pose) { this.pose = pose; }

    public String getCurrentPose() { return pose; }

    public void updateAge(int ticks) { age = ticks; }

    public void updatePartialTicks(float partial) { partialTicks = partial; }

    public MoLangRuntime getRuntime() { return runtime; }

    public void addPrimaryAnimation(PrimaryAnimation animation) { active.add(animation); }

    public void setActiveAnimations(ActiveAnimation[] animations) {
        active.clear();
        active.addAll(List.of(animations));
    }
}
