package com.cobblemon.mod.common.pokemon;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;

/** Stand-in for Cobblemon's Species; keeps id, name and the standard form, the only form the host hands in. */
public class Species {
    private final ResourceLocation id;
    private final String name;
    private final FormData standard;

    public Species(ResourceLocation resourceIdentifier, String name, EntityDimensions hitbox) {
        this.id = resourceIdentifier;
        this.name = name;
        this.standard = new FormData(hitbox);
    }

    public ResourceLocation getResourceIdentifier() { return id; }

    public Component getTranslatedName() {
        return Component.translatableWithFallback("cobblemon.species." + id.getPath() + ".name", name);
    }

    /**
     * Aspects are ignored; Cobblemon picks the form that matches them.
     */
    public FormData getForm(Set<String> aspects) {
        return standard;
    }
}
