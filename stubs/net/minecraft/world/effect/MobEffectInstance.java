package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in for Minecraft's applied effect: which effect; its ticks are not kept. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }
}
