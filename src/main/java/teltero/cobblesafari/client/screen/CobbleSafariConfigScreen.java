package teltero.cobblesafari.client.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Base of the mod's configuration screens: a 308-wide centred panel under the title, a vertically scrolled content
 * area, and a row of fixed buttons near the bottom. Widgets added with {@link #addScroll} keep their layout
 * coordinates; they and {@link #renderScrollContent} are drawn under one scroll offset, clipped to the content area,
 * and mouse input over that area is shifted the same way.
 */
public abstract class CobbleSafariConfigScreen extends Screen {

    protected static final int PANEL_WIDTH = 308;
    private static final int TITLE_Y = 15;
    private static final int BOX_HEIGHT = 20;
    /** Gap between a label and its box. */
    private static final int GAP = 4;
    private static final int ROW_GAP = 8;
    private static final int SCROLL_STEP = 20;

    private final List<AbstractWidget> scrollWidgets = new ArrayList<>();
    private int scroll;

    protected CobbleSafariConfigScreen(Component title) {
        super(title);
    }

    /** The text fields whose text survives a resize, in a fixed order. */
    protected abstract EditBox[] editBoxes();

    /** Draws the content's labels and values in layout coordinates; the base class shifts and clips them. */
    protected abstract void renderScrollContent(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /** Left edge of the centred panel. */
    protected int panelLeft() {
        // With a 428-wide screen the panel starts at (428 - 308) / 2 = 60; on a screen narrower
        // than 308 this goes negative.
        return (width - PANEL_WIDTH) / 2;
    }

    /** Y of the first row of boxes, a label's height below the top of the content area. */
    protected int contentTopY() {
        // With a 9-high font this is 15 + 9 + 8 + 13 = 45, which leaves room for the title, a gap
        // and the first label.
        return TITLE_Y + font.lineHeight + ROW_GAP + labelSpace();
    }

    /** Y of the row of fixed buttons. */
    protected int bottomRowY() {
        // On a 240-high screen the buttons sit at 240 - 20 - 8 = 212.
        return height - BOX_HEIGHT - ROW_GAP;
    }

    /** Step from one labelled field to the next: its label, a 20-high box and a gap. */
    protected int fieldStride() {
        // With a 9-high font one field takes 13 + 20 + 8 = 41.
        return labelSpace() + BOX_HEIGHT + ROW_GAP;
    }

    /** Adds a widget to the scrolled content, at its layout coordinates. */
    protected <T extends AbstractWidget> T addScroll(T widget) {
        scrollWidgets.add(widget);
        // addWidget makes the widget a child for input but not a renderable, so super.render never
        // draws it unshifted; render draws it under the scroll offset instead.
        return addWidget(widget);
    }

    /** A 20-high scrolled text field holding {@code value}. */
    protected EditBox makeEditBox(int x, int y, int width, int maxLength, String value) {
        EditBox box = new EditBox(font, x, y, width, BOX_HEIGHT, Component.empty());
        // The limit goes first, so a long starting value is not cut to the default length.
        box.setMaxLength(maxLength);
        box.setValue(value);
        return addScroll(box);
    }

    /** Focuses a scrolled widget and scrolls it into view. */
    protected void focusScroll(AbstractWidget widget) {
        setFocused(widget);
        // Brings the widget's label to the top of the content area; the clamp stops short when the
        // content cannot scroll that far.
        scroll = Mth.clamp(widget.getY() - labelSpace() - scrollTop(), 0, maxScroll());
    }

    /** Draws the translated label just above {@code box}. */
    protected void drawFieldLabel(GuiGraphics g, EditBox box, String translationKey) {
        g.drawString(font, Component.translatable(translationKey), box.getX(), box.getY() - labelSpace(), 0xA0A0A0, false);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draws the background and the fixed buttons, which are not scrolled.
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, TITLE_Y, 0xFFFFFF);
        // Outside the content area the mouse hovers no scrolled widget.
        int contentMouseY = inScrollArea(mouseY) ? mouseY + scroll : -1;
        // The clip is given in screen coordinates, from scrollTop to scrollBottom.
        g.enableScissor(0, scrollTop(), width, scrollBottom());
        g.pose().pushPose();
        // A widget at layout y is drawn at y - scroll.
        g.pose().translate(0, -scroll, 0);
        for (AbstractWidget widget : scrollWidgets) {
            // Only y is shifted, because the content scrolls vertically alone.
            widget.render(g, mouseX, contentMouseY, partialTick);
        }
        renderScrollContent(g, mouseX, contentMouseY, partialTick);
        g.pose().popPose();
        g.disableScissor();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The first child that takes the click gets focus; fixed and scrolled widgets are both in
        // children().
        for (GuiEventListener child : children()) {
            // Scrolled widgets take clicks only inside the content area, shifted by the scroll offset.
            boolean scrolled = scrollWidgets.contains(child);
            if ((!scrolled || inScrollArea(mouseY)) && child.mouseClicked(mouseX, scrolled ? mouseY + scroll : mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!inScrollArea(mouseY)) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        // Wheel up (positive) moves back towards the top.
        scroll = Mth.clamp(scroll - (int) Math.round(scrollY * SCROLL_STEP), 0, maxScroll());
        return true;
    }

    @Override
    public void resize(Minecraft minecraft, int width, int height) {
        // init() rebuilds every box from the starting values, so the typed text is carried over.
        String[] typed = Arrays.stream(editBoxes()).map(EditBox::getValue).toArray(String[]::new);
        // This clears the widgets, resets the scroll to 0 and runs init() again.
        super.resize(minecraft, width, height);
        EditBox[] rebuilt = editBoxes();
        // Matched by index, so editBoxes() must give the same order and at least as many boxes
        // after init.
        for (int i = 0; i < typed.length; i++) {
            rebuilt[i].setValue(typed[i]);
        }
    }

    @Override
    protected void clearWidgets() {
        super.clearWidgets();
        // Without this, old scrolled widgets would still be drawn and would still count towards
        // maxScroll.
        scrollWidgets.clear();
        scroll = 0;
    }

    private int labelSpace() {
        return font.lineHeight + GAP;
    }

    private int scrollTop() {
        // The area starts at the first row's label, so that label stays visible at scroll 0.
        return contentTopY() - labelSpace();
    }

    private int scrollBottom() {
        return bottomRowY() - ROW_GAP;
    }

    private boolean inScrollArea(double mouseY) {
        // Half-open: a point on the bottom edge belongs to the gap above the buttons.
        return mouseY >= scrollTop() && mouseY < scrollBottom();
    }

    /** How far the content reaches below the content area. */
    private int maxScroll() {
        // With no scrolled widgets this is 0, so the content cannot scroll. Example: content
        // reaching y 300 above a bottom edge of 204 gives 96.
        int bottom = scrollWidgets.stream().mapToInt(w -> w.getY() + w.getHeight()).max().orElse(0);
        return Math.max(0, bottom - scrollBottom());
    }
}
