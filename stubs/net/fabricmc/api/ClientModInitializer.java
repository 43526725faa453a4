package net.fabricmc.api;

/** Stand-in for Fabric's client entry point contract. */
public interface ClientModInitializer {
    void onInitializeClient();
}
