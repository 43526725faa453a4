package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric's loader: the game folder comes from {@code -Dfabric.gameDir}, as in a launch. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Path gameDir = Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
