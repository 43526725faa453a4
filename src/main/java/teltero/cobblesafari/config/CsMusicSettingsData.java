package teltero.cobblesafari.config;

/** Global {@code csmusic_settings.json} values with built-in defaults. */
public class CsMusicSettingsData {
    /**
     * Defaults apply to any key absent from the JSON file.
     */
    public boolean enabled = true;
    public int defaultAreaPriority = 1;
    public int structureCacheTtlTicks = 600;
    public int arbitrationIntervalTicks = 5;
    public int repeatBeforeShuffle = 2;
}
