package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.dimension.DimensionType;

/** Stand-in for the game client: its level, player, screen, textures, resources and block renderers. */
public class Minecraft {
    /**
     * The GUI size is fixed at 427 by 240, while the game derives it from the window and the GUI
     * scale.
     */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final ClientPacketListener connection = new ClientPacketListener(this);
    private MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        // A null screen stays null here, while the game opens the title screen when no level is
        // loaded.
        screen = next;
        if (next != null) {
            next.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public void startSingleplayer() {
        ServerLevel serverLevel = new ServerLevel(DimensionType.OVERWORLD);
        ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
        serverLevel.addFreshEntity(serverPlayer);
        singleplayerServer = new MinecraftServer(serverLevel, serverPlayer);
        level = new ClientLevel(DimensionType.OVERWORLD);
        player = new LocalPlayer(level);
        player.setId(serverPlayer.getId());
        level.addFreshEntity(player);
    }
}
