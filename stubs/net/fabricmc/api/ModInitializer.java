package net.fabricmc.api;

/** Stand-in for Fabric's main entry point contract. */
public interface ModInitializer {
    void onInitialize();
}
