package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

/** Stand-in for Minecraft's registry: ids to values, each id once. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // Registration is accepted at any time here; the game's built-in registries refuse it once
        // frozen after startup.
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        // Fabric's block item tracker does this, so a registered block knows its item.
        if (value instanceof BlockItem blockItem) {
            Item.BY_BLOCK.put(blockItem.getBlock(), blockItem);
        }
        return value;
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return Holder.direct(register(registry, id, value));
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }
}
