package teltero.cobblesafari.init;

import teltero.cobblesafari.CobbleSafari;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The mod's status effects, registered when this class loads.
 */
public final class ModEffects {
    /**
     * 0xB02020 is the effect's colour.
     */
    public static final RegisteredEffect RED_SHACKLED = register("red_shackled",
            new PlainEffect(MobEffectCategory.HARMFUL, 0xB02020));

    private ModEffects() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    private static RegisteredEffect register(String name, MobEffect effect) {
        // Registering and taking the holder happen in one step. This must run while the registry
        // is still open, so init() has to be called during mod start.
        return new RegisteredEffect(effect, Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, CobbleSafari.id(name), effect));
    }

    /** A registered effect; effect instances and checks go through its holder. */
    public static final class RegisteredEffect {
        public final MobEffect effect;
        public final Holder<MobEffect> holder;

        private RegisteredEffect(MobEffect effect, Holder<MobEffect> holder) {
            this.effect = effect;
            this.holder = holder;
        }
    }

    /** An effect with no behaviour of its own; the game's constructor is protected. */
    private static final class PlainEffect extends MobEffect {
        private PlainEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
