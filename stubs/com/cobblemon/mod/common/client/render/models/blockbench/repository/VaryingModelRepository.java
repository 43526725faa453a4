package com.cobblemon.mod.common.client.render.models.blockbench.repository;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Cobblemon's VaryingModelRepository; keeps one model and texture per species. */
public final class VaryingModelRepository {
    public static final VaryingModelRepository INSTANCE = new VaryingModelRepository();
    private final Map<ResourceLocation, Entry> entries = new ConcurrentHashMap<>();

    private record Entry(PosableModel model, ResourceLocation texture) {
    }

    public void register(ResourceLocation species, PosableModel model, ResourceLocation texture) {
        entries.put(species, new Entry(model, texture));
    }

    /**
     * The state is ignored, so a species always gets the same model and texture, while Cobblemon
     * picks a variation from the state's aspects.
     */
    public PosableModel getPoser(ResourceLocation species, FloatingState state) { return get(species).model(); }

    public ResourceLocation getTexture(ResourceLocation species, FloatingState state) { return get(species).texture(); }

    private Entry get(ResourceLocation species) {
        Entry entry = entries.get(species);
        if (entry == null) {
            throw new IllegalStateException("No model registered for " + species);
        }
        return entry;
    }
}
