package teltero.cobblesafari;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import teltero.cobblesafari.config.CsMusicSettingsConfig;
import teltero.cobblesafari.init.ModBlockEntities;
import teltero.cobblesafari.init.ModBlocks;
import teltero.cobblesafari.init.ModEffects;

import net.minecraft.resources.ResourceLocation;

/**
 * The mod's id, its log and the start every loader shares.
 */
public final class CobbleSafari {
    public static final String MOD_ID = "cobblesafari";
    /**
     * One logger under the mod id, shared by every class.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private CobbleSafari() {
    }

    /** Registers the mod's content, then loads the csmusic settings. */
    public static void init() {
        // Content registers first; the csmusic settings load only after all three registries are
        // filled.
        ModBlocks.init();
        ModBlockEntities.init();
        ModEffects.init();
        CsMusicSettingsConfig.load();
    }

    /** An id in the mod's namespace. */
    public static ResourceLocation id(String path) {
        // For example, id("bell") gives cobblesafari:bell.
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
