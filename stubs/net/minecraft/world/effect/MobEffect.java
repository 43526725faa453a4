package net.minecraft.world.effect;

/** Stand-in for Minecraft's status effect; the game's category and colour are not kept. */
public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
