/*
 * Checks two client-side helpers on the launched example client. The greyscale texture cache
 * registers a grey copy of a texture with the texture manager and returns the same location on
 * later calls; it releases the least recently used copy beyond 64 and releases all copies on
 * clear. The shackle tracker answers for the local player from its effect, and for other entities
 * from recorded ids, which stop counting once the client level is replaced.
 */
package teltero.cobblesafari.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;

import teltero.cobblesafari.client.effect.ClientShackleTracker;
import teltero.cobblesafari.client.renderer.GreyscaleTextureCache;
import teltero.cobblesafari.example.Example;
import teltero.cobblesafari.init.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.dimension.DimensionType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final TextureManager TEXTURES = Minecraft.getInstance().getTextureManager();

    @BeforeAll
    static void start() {
        Example.launch();
        // Registers 66 readable textures, test:t0.png to t65.png, each from an opaque colour that
        // differs by i; this covers the 65 the eviction test uses.
        for (int i = 0; i < 66; i++) {
            Minecraft.getInstance().getResourceManager().add(texture(i), Example.png(0xFF000000 | i));
        }
    }

    private static ResourceLocation texture(int i) {
        return ResourceLocation.fromNamespaceAndPath("test", "t" + i + ".png");
    }

    @Test
    void greyCopiesKeepAlphaAndAreCached() {
        GreyscaleTextureCache.clear();
        ResourceLocation grey = GreyscaleTextureCache.grey(Example.PIKACHU_TEXTURE);
        NativeImage image = ((DynamicTexture) TEXTURES.getTexture(grey)).getPixels();
        // Red: luma 0.2126 maps to 255 * (0.2 + 0.2126 * 0.6) = 84; white to 204; alpha stays.
        assertEquals(0xFF545454, image.getPixelRGBA(0, 0));
        // White at alpha 0x80: 255 * (0.2 + 0.6) = 204, or 0xCC, with the alpha kept.
        assertEquals(0x80CCCCCC, image.getPixelRGBA(1, 0));
        // A repeat call returns the same location and leaves the existing image in place rather
        // than converting again.
        assertSame(grey, GreyscaleTextureCache.grey(Example.PIKACHU_TEXTURE));
        assertSame(image, ((DynamicTexture) TEXTURES.getTexture(grey)).getPixels());
        ResourceLocation missing = ResourceLocation.fromNamespaceAndPath("test", "missing.png");
        // A texture that can't be read is returned unchanged, with no grey copy.
        assertSame(missing, GreyscaleTextureCache.grey(missing));
    }

    @Test
    void theLeastRecentlyUsedIsReleasedPast64AndClearReleasesAll() {
        GreyscaleTextureCache.clear();
        ResourceLocation first = GreyscaleTextureCache.grey(texture(0));
        ResourceLocation second = GreyscaleTextureCache.grey(texture(1));
        // t0 through t64 make 65 grey copies, one more than 64; t0 is used again after each new
        // one, so t1 is least recently used when the limit is passed and is the one released.
        for (int i = 2; i < 65; i++) {
            GreyscaleTextureCache.grey(texture(i));
            GreyscaleTextureCache.grey(texture(0));
        }
        assertNotNull(TEXTURES.getTexture(first));
        assertNull(TEXTURES.getTexture(second));
        GreyscaleTextureCache.clear();
        assertNull(TEXTURES.getTexture(first));
    }

    @Test
    void theLocalPlayerAnswersFromItsEffectAndOthersFromTheRecordedIds() {
        Example.launch();
        Minecraft minecraft = Minecraft.getInstance();
        assertFalse(ClientShackleTracker.isShackled(minecraft.player));
        minecraft.player.addEffect(new MobEffectInstance(ModEffects.RED_SHACKLED.holder, 200));
        assertTrue(ClientShackleTracker.isShackled(minecraft.player));

        LivingEntity other = new LivingEntity(minecraft.level) {
        };
        // Other entities are judged only by what accept recorded for their id.
        ClientShackleTracker.accept(other.getId(), true);
        assertTrue(ClientShackleTracker.isShackled(other));
        ClientShackleTracker.accept(other.getId(), false);
        assertFalse(ClientShackleTracker.isShackled(other));
        ClientShackleTracker.accept(other.getId(), true);
        ClientLevel world = minecraft.level;
        // With a different client level in place, the earlier record no longer counts; the finally
        // puts the real level back for later tests.
        minecraft.level = new ClientLevel(DimensionType.OVERWORLD);
        try {
            assertFalse(ClientShackleTracker.isShackled(other));
        } finally {
            minecraft.level = world;
        }
    }
}
