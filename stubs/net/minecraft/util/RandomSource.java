package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft's seedable random source. */
public final class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    /**
     * Only seeding exists here, with no draws.
     */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
