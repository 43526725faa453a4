package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's EditBox, a one-line text field: its value, length limit, filter and responder. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder = s -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int length) { maxLength = length; }
    public String getValue() { return value; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String text) {
        String next = text.substring(0, Math.min(maxLength, text.length()));
        // Unlike Minecraft's EditBox, which calls the responder each time the filter passes, this
        // stub calls it only when the stored value changes.
        if (filter.test(text) && !next.equals(value)) {
            value = next;
            responder.accept(next);
        }
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawString(font, Component.literal(value), getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0, true);
    }
}
