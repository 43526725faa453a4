package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's living entity: its active effects and elytra gliding. */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    protected boolean fallFlying;

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean addEffect(MobEffectInstance instance) {
        // Replaces and always succeeds, while the game merges with an existing instance and can
        // refuse.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }
}
