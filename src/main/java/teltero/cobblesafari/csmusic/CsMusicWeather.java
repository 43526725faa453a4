package teltero.cobblesafari.csmusic;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * The weather a rule may demand.
 */
public enum CsMusicWeather {
    NONE,
    RAIN,
    SNOW,
    THUNDER;

    /**
     * Blank or unknown names give null, so the caller decides how to treat a bad value; matching
     * ignores case and spaces.
     */
    public static @Nullable CsMusicWeather fromJson(@Nullable String raw) {
        if (raw == null || raw.isBlank()) return null;
        return switch (raw.trim().toLowerCase(Locale.ROOT)) {
            case "none", "clear" -> NONE;
            case "rain", "raining" -> RAIN;
            case "snow", "snowing" -> SNOW;
            case "thunder", "thunderstorm", "storm" -> THUNDER;
            default -> null;
        };
    }

    /**
     * Levels without sky light or with a ceiling have no weather. Thunder wins over
     * rain; otherwise the precipitation kind comes from the biome at {@code pos}, so a
     * level can be raining while the sampled biome only snows.
     */
    public static CsMusicWeather current(ServerLevel level, Holder<Biome> biome, BlockPos pos) {
        // Sky light off or a ceiling, as in the Nether, means weather never applies.
        if (!level.dimensionType().hasSkyLight() || level.dimensionType().hasCeiling()) return NONE;
        if (level.isThundering()) return THUNDER;
        if (!level.isRaining()) return NONE;
        // The switch covers every precipitation kind, so a new kind added to the game would fail
        // to compile here.
        return switch (biome.value().getPrecipitationAt(pos)) {
            case SNOW -> SNOW;
            case RAIN -> RAIN;
            case NONE -> NONE;
        };
    }
}
