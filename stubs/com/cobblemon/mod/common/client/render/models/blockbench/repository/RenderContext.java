package com.cobblemon.mod.common.client.render.models.blockbench.repository;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Cobblemon's RenderContext; keeps typed values a model reads while drawing. */
public class RenderContext {
    public static final Companion Companion = new Companion();
    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> void put(Key<T> key, T value) { values.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T request(Key<T> key) { return (T) values.get(key); }

    public enum RenderState { WORLD }

    public record Key<T>(String name) {
    }

    public static final class Companion {
        public Key<RenderState> getRENDER_STATE() { return new Key<>("render_state"); }

        public Key<ResourceLocation> getSPECIES() { return new Key<>("species"); }

        public Key<Set<String>> getASPECTS() { return new Key<>("aspects"); }

        public Key<FloatingState> getPOSABLE_STATE() { return new Key<>("posable_state"); }

        public Key<ResourceLocation> getTEXTURE() { return new Key<>("texture"); }

        public Key<Boolean> getDO_QUIRKS() { return new Key<>("do_quirks"); }
    }
}
