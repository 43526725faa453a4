/*
 * Loads and saves the global music settings as pretty-printed JSON in the cobblesafari config
 * folder, keeping the result in the static data field. load tries three paths in order: read the
 * current file, migrate the legacy file, or write defaults. A failed read only resets data to
 * defaults in memory and writes nothing to disk. Migration parses the legacy file twice, first
 * typed and then as a raw tree, so it can log the keys it drops.
 */
package teltero.cobblesafari.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.platform.Services;

/**
 * Owns {@code csmusic_settings.json}. When only the legacy
 * {@code dimensional_music.json} exists, it is migrated so an existing install keeps
 * its settings; the legacy {@code dimensions} map is dropped rather than carried over,
 * because per-dimension music now lives in trigger rules.
 */
public final class CsMusicSettingsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = Services.PLATFORM.getConfigDir().resolve("cobblesafari");
    private static final Path SETTINGS_PATH = CONFIG_DIR.resolve("csmusic_settings.json");
    private static final Path LEGACY_PATH = CONFIG_DIR.resolve("dimensional_music.json");
    private static final Path LEGACY_DONE = CONFIG_DIR.resolve("dimensional_music.json.old");

    /**
     * These keys match CsMusicSettingsData's fields; any other top-level key in the legacy file is
     * reported as dropped, because Gson ignores unknown keys when binding.
     */
    private static final Set<String> KNOWN_KEYS = Set.of(
            "enabled",
            "defaultAreaPriority",
            "structureCacheTtlTicks",
            "arbitrationIntervalTicks",
            "repeatBeforeShuffle"
    );

    public static CsMusicSettingsData data = new CsMusicSettingsData();

    private CsMusicSettingsConfig() {
    }

    public static void load() {
        // An existing settings file wins even when the legacy file is still present, so the legacy
        // file is then ignored.
        if (Files.exists(SETTINGS_PATH)) {
            readInto(SETTINGS_PATH);
            return;
        }
        if (Files.exists(LEGACY_PATH)) {
            migrateFromLegacy();
            return;
        }

        // When neither file exists, defaults are written to disk; the log line appears only if
        // that write succeeded.
        data = new CsMusicSettingsData();
        if (save()) CobbleSafari.LOGGER.info("CobbleSafari >> Created default csmusic_settings.json at {}", SETTINGS_PATH);
    }

    private static void readInto(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            CsMusicSettingsData parsed = GSON.fromJson(reader, CsMusicSettingsData.class);
            // Gson returns null for an empty file, which falls back to defaults instead of leaving
            // data null.
            data = parsed != null ? parsed : new CsMusicSettingsData();
            CobbleSafari.LOGGER.info("CobbleSafari >> csmusic_settings.json loaded from {}", path);
        } catch (Exception e) {
            // The file is left as it is, so a hand edit with a syntax error can be corrected and
            // picked up on the next load.
            CobbleSafari.LOGGER.error("CobbleSafari >> Failed to read csmusic_settings.json at {} - using in-memory defaults, file not overwritten", path, e);
            data = new CsMusicSettingsData();
        }
    }

    private static void migrateFromLegacy() {
        try (Reader reader = Files.newBufferedReader(LEGACY_PATH)) {
            CsMusicSettingsData parsed = GSON.fromJson(reader, CsMusicSettingsData.class);
            data = parsed != null ? parsed : new CsMusicSettingsData();
        } catch (Exception e) {
            CobbleSafari.LOGGER.error("CobbleSafari >> Failed to read the legacy dimensional_music.json at {} - starting from defaults", LEGACY_PATH, e);
            data = new CsMusicSettingsData();
        }

        // Reads the legacy file a second time as a raw JSON tree, because the typed parse above
        // has already discarded the unknown keys.
        reportDroppedKeys();
        // Archived only after a successful save, so the new file exists before the legacy one
        // leaves its path; a failed write leaves the legacy file to migrate on the next start.
        if (save()) {
            archiveLegacyFile();
            CobbleSafari.LOGGER.info("CobbleSafari >> Migrated dimensional_music.json to csmusic_settings.json at {}", SETTINGS_PATH);
        }
    }

    private static void reportDroppedKeys() {
        List<String> dropped = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(LEGACY_PATH)) {
            JsonElement root = JsonParser.parseReader(reader);
            // An empty file, or a top-level array or primitive, reports nothing.
            if (!root.isJsonObject()) return;
            JsonObject json = root.getAsJsonObject();
            for (String key : json.keySet()) {
                if (!KNOWN_KEYS.contains(key)) {
                    dropped.add(key);
                }
            }
        } catch (Exception e) {
            CobbleSafari.LOGGER.warn("CobbleSafari >> Could not inspect the legacy dimensional_music.json for obsolete keys", e);
            return;
        }

        if (dropped.isEmpty()) return;

        CobbleSafari.LOGGER.warn("CobbleSafari >> dimensional_music.json carried {} obsolete key(s), dropped: {}", dropped.size(), String.join(", ", dropped));
        // For example, a legacy file with the keys enabled and dimensions logs one obsolete key,
        // dimensions, and then this extra hint pointing at trigger rules.
        if (dropped.contains("dimensions")) {
            CobbleSafari.LOGGER.warn("CobbleSafari >> the 'dimensions' map no longer drives csmusic. Per-dimension music is now declared by trigger rules in data/<namespace>/csmusic/definition/*.json, using \"when\": {\"dimension\": \"<id>\"}. The old values remain readable in {}", LEGACY_DONE);
        }
    }

    private static void archiveLegacyFile() {
        try {
            // REPLACE_EXISTING lets a later migration overwrite an earlier .old archive. A failed
            // move is only logged; because the new settings file now exists, load skips the legacy
            // file from then on.
            Files.move(LEGACY_PATH, LEGACY_DONE, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            CobbleSafari.LOGGER.warn("CobbleSafari >> Could not rename {} to {} - it is now ignored and can be removed by hand", LEGACY_PATH, LEGACY_DONE, e);
        }
    }

    public static boolean save() {
        try {
            // Creates the config folder on first run so the writer can open the file.
            Files.createDirectories(CONFIG_DIR);
            try (Writer writer = Files.newBufferedWriter(SETTINGS_PATH)) {
                GSON.toJson(data, writer);
            }
            return true;
        } catch (Exception e) {
            CobbleSafari.LOGGER.error("CobbleSafari >> Failed to write csmusic_settings.json", e);
            return false;
        }
    }
}
