package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import mcp.mobius.waila.Waila;
import mcp.mobius.waila.api.IWailaPlugin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;

/**
 * Stand-in for Fabric's launcher on a client: reads the mod's {@code fabric.mod.json}, runs its main then client
 * entry points, loads its language, hands WTHIT the plug-ins named in {@code waila_plugins.json}, and opens a
 * single-player world. Once per process, as a game launch is.
 */
public final class Knot {
    private static boolean launched;

    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        JsonObject mod = read("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry must be a plain class name with a no-argument constructor, while Fabric also
        // accepts objects and method references here.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        Language.getInstance().loadNamespace(mod.get("id").getAsString());
        // Every listed plug-in registers, whatever its side or required fields say.
        for (Map.Entry<String, JsonElement> plugin : read("waila_plugins.json").entrySet()) {
            String initializer = plugin.getValue().getAsJsonObject().get("initializer").getAsString();
            ((IWailaPlugin) create(initializer)).register(Waila.REGISTRAR);
        }
        Minecraft.getInstance().startSingleplayer();
    }

    private static JsonObject read(String file) {
        try (InputStream in = Knot.class.getResourceAsStream("/" + file)) {
            if (in == null) {
                throw new IllegalStateException("No " + file + " on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
