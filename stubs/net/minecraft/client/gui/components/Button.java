package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Button: a widget that runs a callback when pressed. */
public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void onPress() { onPress.onPress(this); }
    @Override
    public void onClick(double mouseX, double mouseY) { onPress(); }

    // Draws the message centred, measured with the client's font as in the game.
    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2,
                getY() + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    // Builds a button; the bounds default to 0, 0, 150 x 20 as in the game.
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int[] b = {0, 0, 150, 20};

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            b = new int[]{x, y, width, height};
            return this;
        }

        public Button build() { return new Button(b[0], b[1], b[2], b[3], message, onPress); }
    }
}
