package teltero.cobblesafari.client.effect;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import teltero.cobblesafari.init.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tracks which entities are shackled, clientside, keyed by entity id.
 *
 * <p>The local player is checked through its own effect instance
 * ({@link LivingEntity#hasEffect}), so it never touches this set. For other
 * entities the lookup is skipped entirely while the set is empty.
 *
 * <p>The set is cleared when {@link net.minecraft.client.multiplayer.ClientLevel}
 * changes so observations from a previous world are not carried over.
 */
public final class ClientShackleTracker {

    private static final IntSet SHACKLED = new IntOpenHashSet();
    private static ClientLevel boundLevel;

    private ClientShackleTracker() {
    }

    /** Records the shackle state of the given entity id. */
    public static void accept(int entityId, boolean shackled) {
        // Binding first clears any ids recorded under a previous level, so an id from the old
        // world is never carried into the new one.
        bindCurrentLevel();
        if (shackled) {
            SHACKLED.add(entityId);
        } else {
            SHACKLED.remove(entityId);
        }
    }

    /**
     * Whether {@code entity} is currently shackled. The local player is
     * answered from its own effects; other entities from the synced set.
     */
    public static boolean isShackled(LivingEntity entity) {
        if (entity == null) {
            return false;
        }
        if (entity == Minecraft.getInstance().player) {
            return entity.hasEffect(ModEffects.RED_SHACKLED.holder);
        }
        // Nothing recorded: skip the lookup.
        if (SHACKLED.isEmpty()) {
            return false;
        }
        // Binding here means a level change clears the set, and the lookup then answers false.
        bindCurrentLevel();
        return SHACKLED.contains(entity.getId());
    }

    /**
     * Levels are compared by reference, so unloading to no level (null) also counts as a change
     * and clears the set.
     */
    private static void bindCurrentLevel() {
        ClientLevel level = Minecraft.getInstance().level;
        if (level != boundLevel) {
            SHACKLED.clear();
            boundLevel = level;
        }
    }
}
