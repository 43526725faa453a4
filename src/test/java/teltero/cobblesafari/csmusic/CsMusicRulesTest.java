/*
 * Checks the music rule pieces in isolation. It covers how a pool of track definitions orders and
 * signs its tracks and when it repeats, and how a time range matches day times and wraps across
 * the day boundary. It also covers how weather is parsed from JSON and read from a level and
 * biome, and the wording of a rule error.
 */
package teltero.cobblesafari.csmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

import org.junit.jupiter.api.Test;

class CsMusicRulesTest {
    /**
     * The boolean is what allHaveOutro reads: true for A, false for B.
     */
    private static final CsMusicDefinition A = new CsMusicDefinition("a", true);
    private static final CsMusicDefinition B = new CsMusicDefinition("b", false);
    private static final BlockPos AT = new BlockPos(0, 64, 0);

    @Test
    void poolsSortTheirTracksAndOnlyRepeatWithSeveral() {
        CsMusicInstruction pool = CsMusicInstruction.pool("x", List.of(B, A), 3, 1);
        // Tracks are sorted by id in the signature, so B then A gives a|b; with two tracks there
        // is no sole track.
        assertEquals("#x|3|a|b", pool.signature());
        assertNull(pool.soleTrack());
        assertFalse(pool.allHaveOutro());
        CsMusicInstruction one = CsMusicInstruction.pool("y", List.of(A), 3, 1);
        // A pool of one track gets repeat 0, whatever was asked.
        assertEquals(0, one.repeat());
        assertEquals(A, one.soleTrack());
        assertTrue(one.allHaveOutro());
        // single also ends with repeat 0, here from a requested 2.
        assertEquals("a|0|a", CsMusicInstruction.single(A, 2).signature());
    }

    @Test
    void timeRangesWrapAcrossMidnightAndRejectBadPairs() {
        // A start after the end wraps: 18000 to 6000 covers 20000 and 1000 but not 12000.
        CsMusicTimeRange night = CsMusicTimeRange.fromJson(new int[]{18000, 6000});
        assertTrue(night.matches(20000));
        assertTrue(night.matches(1000));
        assertFalse(night.matches(12000));
        // The start is inclusive and the end exclusive: 1000 matches, 13000 doesn't.
        assertTrue(CsMusicTimeRange.fromJson(new int[]{1000, 13000}).matches(1000));
        assertFalse(CsMusicTimeRange.fromJson(new int[]{1000, 13000}).matches(13000));
        // An empty span, a negative value or a pair of the wrong length gives null.
        assertNull(CsMusicTimeRange.fromJson(new int[]{5, 5}));
        assertNull(CsMusicTimeRange.fromJson(new int[]{-1, 10}));
        assertNull(CsMusicTimeRange.fromJson(new int[]{1, 2, 3}));
    }

    @Test
    void weatherIsReadFromJsonAndFromTheLevel() {
        // Spaces are trimmed, and "Thunderstorm" maps to THUNDER.
        assertEquals(CsMusicWeather.THUNDER, CsMusicWeather.fromJson(" Thunderstorm "));
        assertNull(CsMusicWeather.fromJson("fog"));
        ServerLevel overworld = new ServerLevel(DimensionType.OVERWORLD);
        Holder<Biome> snowy = Holder.direct(new Biome(true, 0.0F));
        Holder<Biome> plains = Holder.direct(new Biome(true, 0.8F));
        assertEquals(CsMusicWeather.NONE, CsMusicWeather.current(overworld, plains, AT));
        // Raining in a biome at temperature 0.0 reads as snow, and at 0.8 as rain; the fourth flag
        // adds thunder.
        overworld.setWeatherParameters(0, 6000, true, false);
        assertEquals(CsMusicWeather.SNOW, CsMusicWeather.current(overworld, snowy, AT));
        assertEquals(CsMusicWeather.RAIN, CsMusicWeather.current(overworld, plains, AT));
        overworld.setWeatherParameters(0, 6000, true, true);
        assertEquals(CsMusicWeather.THUNDER, CsMusicWeather.current(overworld, plains, AT));
        // The nether reports no weather even with rain and thunder set.
        ServerLevel nether = new ServerLevel(DimensionType.NETHER);
        nether.setWeatherParameters(0, 6000, true, true);
        assertEquals(CsMusicWeather.NONE, CsMusicWeather.current(nether, plains, AT));
    }

    @Test
    void aRuleExceptionNamesTheRuleFieldAndValue() {
        assertEquals("rule#3 invalid weather 'fog'", new CsMusicRuleException(3, "weather", "fog").getMessage());
    }
}
