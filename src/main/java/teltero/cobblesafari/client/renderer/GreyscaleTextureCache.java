/*
 * Builds greyscale copies of textures on demand and caches them as dynamic textures. grey() is the
 * entry point: it checks the access-ordered cache, otherwise calls build(), which reads the source
 * image, desaturates it in place, and registers it under an id from derivedId(). New entries are
 * followed by an eviction pass that releases the least recently used textures until at most
 * MAX_ENTRIES remain. clear() releases every cached texture and empties the map.
 */
package teltero.cobblesafari.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import teltero.cobblesafari.CobbleSafari;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * Builds and caches desaturated copies of textures, registered as dynamic
 * textures. The cache is access-ordered and evicts the least recently used
 * entries once it grows past {@link #MAX_ENTRIES}.
 */
public final class GreyscaleTextureCache {

    /**
     * Once a put makes the map hold 65 entries, evictWhileOversized releases and removes the
     * single eldest one.
     */
    private static final int MAX_ENTRIES = 64;
    /**
     * Luma weights sum to 1.0, so a pure white pixel gives a luma of exactly 1.0.
     */
    private static final float LUMA_R = 0.2126F;
    private static final float LUMA_G = 0.7152F;
    private static final float LUMA_B = 0.0722F;
    /**
     * The grey range gives black pixels 51 (255 * 0.2) and white pixels 204 (255 * 0.8).
     */
    private static final float GREY_MIN = 0.2F;
    private static final float GREY_MAX = 0.8F;
    /**
     * The third constructor argument is true, which keeps the map in access order: a get moves an
     * entry to the end, so iteration starts at the least recently used entry.
     */
    private static final Map<ResourceLocation, ResourceLocation> CACHE = new LinkedHashMap<>(16, 0.75F, true);

    private GreyscaleTextureCache() {
    }

    /** The greyscale version of {@code source}, or {@code source} itself if it cannot be built. */
    public static ResourceLocation grey(ResourceLocation source) {
        // This lookup also refreshes the entry's place in the access order.
        ResourceLocation cached = CACHE.get(source);
        if (cached != null) {
            return cached;
        }
        ResourceLocation built = build(source);
        // A failed build is not cached, so later calls for the same source try to build it again.
        if (built == null) {
            return source;
        }
        CACHE.put(source, built);
        evictWhileOversized();
        return built;
    }

    /** Releases every cached texture. */
    public static void clear() {
        TextureManager manager = Minecraft.getInstance().getTextureManager();
        for (ResourceLocation id : CACHE.values()) {
            manager.release(id);
        }
        CACHE.clear();
    }

    private static void evictWhileOversized() {
        if (CACHE.size() <= MAX_ENTRIES) {
            return;
        }
        TextureManager manager = Minecraft.getInstance().getTextureManager();
        Iterator<Map.Entry<ResourceLocation, ResourceLocation>> it = CACHE.entrySet().iterator();
        // The iterator yields the least recently accessed entries first, and each one's texture is
        // released before its removal from the map.
        while (CACHE.size() > MAX_ENTRIES && it.hasNext()) {
            Map.Entry<ResourceLocation, ResourceLocation> eldest = it.next();
            manager.release(eldest.getValue());
            it.remove();
        }
    }

    private static ResourceLocation build(ResourceLocation source) {
        Minecraft minecraft = Minecraft.getInstance();
        Optional<Resource> resource = minecraft.getResourceManager().getResource(source);
        if (resource.isEmpty()) {
            CobbleSafari.LOGGER.debug("[PokeStatue] no resource for texture '{}'", source);
            return null;
        }
        NativeImage image = null;
        try {
            try (InputStream stream = resource.get().open()) {
                // The image is closed here only on failure; on success it is handed to the
                // registered DynamicTexture.
                image = NativeImage.read(stream);
                desaturate(image);
                ResourceLocation id = derivedId(source);
                minecraft.getTextureManager().register(id, new DynamicTexture(image));
                return id;
            }
        } catch (Exception e) {
            if (image != null) {
                image.close();
            }
            CobbleSafari.LOGGER.debug("[PokeStatue] could not desaturate texture '{}'", source, e);
            return null;
        }
    }

    /** Replaces each pixel by its luma, mapped into the [GREY_MIN, GREY_MAX] range; alpha is kept. */
    private static void desaturate(NativeImage image) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // The packed value has red in the low byte and alpha in the high byte. All three
                // colour channels receive the same grey, so their order in the written value does
                // not matter.
                int abgr = image.getPixelRGBA(x, y);
                int r = abgr & 0xFF;
                int g = (abgr >> 8) & 0xFF;
                int b = (abgr >> 16) & 0xFF;
                int a = abgr >>> 24;
                float luma = (LUMA_R * r + LUMA_G * g + LUMA_B * b) / 255.0F;
                int grey = Math.clamp(Math.round(255.0F * (GREY_MIN + luma * (GREY_MAX - GREY_MIN))), 0, 255);
                image.setPixelRGBA(x, y, a << 24 | grey << 16 | grey << 8 | grey);
            }
        }
    }

    private static ResourceLocation derivedId(ResourceLocation source) {
        // Keeping the source namespace in the path stops same-path textures from different
        // namespaces from sharing one derived id. For example, minecraft:textures/a.png becomes
        // grey/minecraft/textures/a.png.
        String path = "grey/" + source.getNamespace() + "/" + source.getPath();
        return CobbleSafari.id(path);
    }
}
