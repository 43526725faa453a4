/*
 * Checks the mod's start-up after Example.launch runs. The mod's namespace in each registry must
 * hold exactly the named blocks, items, block entity types and effect. The music settings file in
 * the cobblesafari config folder must be created with defaults, read back after an edit, migrated
 * from the legacy file with dropped keys reported, and left untouched when it cannot be parsed.
 * Every test begins with all three settings files deleted.
 */
package teltero.cobblesafari;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import teltero.cobblesafari.config.CsMusicSettingsConfig;
import teltero.cobblesafari.example.Example;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * The settings config is expected to read and write exactly these paths.
     */
    private final Path dir = FabricLoader.getInstance().getConfigDir().resolve("cobblesafari");
    private final Path settings = dir.resolve("csmusic_settings.json");
    private final Path legacy = dir.resolve("dimensional_music.json");

    @Test
    void theLoaderStartRegistersWhatTheCodeNames() {
        // Launch also runs before each test, so a second call here must neither fail nor register
        // anything twice.
        Example.launch();
        assertEquals(Set.of("belltower_beam", "belltower_bell", "belltower_ramp", "belltower_bell_moving",
                "pokemon_statue", "creative_statue", "pokestatue_hologram_display"), paths(BuiltInRegistries.BLOCK));
        // Items omit belltower_bell_moving and pokestatue_hologram_display because those two
        // blocks are registered without an item.
        assertEquals(Set.of("belltower_beam", "belltower_bell", "belltower_ramp", "pokemon_statue", "creative_statue"),
                paths(BuiltInRegistries.ITEM));
        assertEquals(Set.of("belltower_bell", "pokemon_statue", "creative_statue"),
                paths(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(Set.of("red_shackled"), paths(BuiltInRegistries.MOB_EFFECT));
    }

    private static Set<String> paths(Registry<?> registry) {
        // Filtering by namespace leaves out entries from the game and from other mods.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(CobbleSafari.MOD_ID))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @BeforeEach
    void freshFolder() throws Exception {
        Example.launch();
        // The .old backup is deleted as well, so the migration test sees only the files it writes
        // itself.
        for (String name : new String[]{"csmusic_settings.json", "dimensional_music.json", "dimensional_music.json.old"}) {
            Files.deleteIfExists(dir.resolve(name));
        }
    }

    @Test
    void aFreshInstallGetsDefaultsAndAnEditIsReadBack() throws Exception {
        CsMusicSettingsConfig.load();
        // Both sides are compared as parsed JSON, so key order and whitespace in the written file
        // make no difference.
        assertEquals(JsonParser.parseString("{\"enabled\": true, \"defaultAreaPriority\": 1, \"structureCacheTtlTicks\": 600,"
                + " \"arbitrationIntervalTicks\": 5, \"repeatBeforeShuffle\": 2}"), JsonParser.parseString(Files.readString(settings)));
        // This edit sets only one key; the next load must keep 7 and fill in the others from
        // defaults, such as the 600 checked below.
        Files.writeString(settings, "{\"repeatBeforeShuffle\": 7}");
        CsMusicSettingsConfig.load();
        assertEquals(7, CsMusicSettingsConfig.data.repeatBeforeShuffle);
        assertEquals(600, CsMusicSettingsConfig.data.structureCacheTtlTicks);
    }

    @Test
    void aLegacyFileIsMigratedWithItsDroppedKeysReported() throws Exception {
        Files.createDirectories(dir);
        // Enabled is a key the new format shares, so it carries across; dimensions and volume have
        // no counterpart and must be reported as dropped, in that order.
        Files.writeString(legacy, "{\"enabled\": false, \"dimensions\": {\"minecraft:the_nether\": \"x\"}, \"volume\": 3}");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture the report, and the finally block restores
        // it even if load throws.
        System.setErr(new PrintStream(log, true));
        try {
            CsMusicSettingsConfig.load();
        } finally {
            System.setErr(err);
        }
        assertFalse(CsMusicSettingsConfig.data.enabled);
        assertTrue(log.toString().contains("dropped: dimensions, volume"), log.toString());
        // Migration renames the legacy file to .old and writes its enabled value into the new
        // settings file.
        assertFalse(Files.exists(legacy));
        assertTrue(Files.exists(dir.resolve("dimensional_music.json.old")));
        assertFalse(JsonParser.parseString(Files.readString(settings)).getAsJsonObject().get("enabled").getAsBoolean());
    }

    @Test
    void anUnreadableFileFallsBackToDefaultsAndIsLeftAsItWas() throws Exception {
        Files.createDirectories(dir);
        // The JSON is truncated, so load must fall back to enabled being true and must leave the
        // broken file unchanged.
        Files.writeString(settings, "{\"enabled\": false, oops");
        CsMusicSettingsConfig.load();
        assertTrue(CsMusicSettingsConfig.data.enabled);
        assertEquals("{\"enabled\": false, oops", Files.readString(settings));
    }
}
