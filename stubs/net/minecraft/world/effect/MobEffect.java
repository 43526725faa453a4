package net.minecraft.world.effect;

/** Stand-in for Minecraft's status effect: its category and colour. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }
}
