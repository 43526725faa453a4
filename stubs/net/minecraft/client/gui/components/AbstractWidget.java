package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's AbstractWidget: a box with a message that draws itself and takes clicks. */
public abstract class AbstractWidget implements GuiEventListener {
    protected int width, height;
    public boolean active = true, visible = true;
    private int x, y;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public final void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            renderWidget(g, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    public void onClick(double mouseX, double mouseY) { }

    // Only the left button clicks, as in the game.
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        // No click sound plays here, while the game plays one before onClick.
        onClick(mouseX, mouseY);
        return true;
    }

    public boolean isMouseOver(double mx, double my) {
        return active && visible && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public void setFocused(boolean focused) { }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
}
