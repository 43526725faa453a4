package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's render types: a name and, for entity types, the texture drawn. */
public record RenderType(String name, ResourceLocation texture) {

    public static RenderType solid() {
        return new RenderType("solid", null);
    }

    public static RenderType translucent() {
        return new RenderType("translucent", null);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }
}
