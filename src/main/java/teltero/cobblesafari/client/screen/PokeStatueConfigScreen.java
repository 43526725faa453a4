package teltero.cobblesafari.client.screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueVariant;
import teltero.cobblesafari.client.renderer.PokeStatueModelRenderer;
import teltero.cobblesafari.network.OpenPokeStatueConfigPayload;
import teltero.cobblesafari.network.SavePokeStatueConfigPayload;
import teltero.cobblesafari.platform.Services;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Configuration screen for a Poké Statue.
 *
 * <p>Offers a species field, a cycled render-mode selector, an animation selector
 * (cycled from the species' own animations), an animation progress field with step
 * buttons, a render-scale field and a tint-colour field. All values are sent to the
 * server via {@link SavePokeStatueConfigPayload} on confirm.
 */
public class PokeStatueConfigScreen extends CobbleSafariConfigScreen {

    /** Width of the small flanking arrow buttons. */
    private static final int ARROW_WIDTH = 20;
    /** Horizontal gap between an arrow button and its number box. */
    private static final int STEP_GAP = 4;
    /** Progress step for the small arrow. */
    private static final float STEP_FINE = 0.01F;
    /** Progress step for the large arrow. */
    private static final float STEP_COARSE = 0.1F;

    private final BlockPos pos;
    private final PokeStatueVariant variant;
    private final String initialSpecies;
    private final int initialMode;
    private final float initialScale;
    private final int initialColor;
    private final String initialAnimation;
    private final float initialProgress;

    /** Current render-mode selection, cycled through {@link PokeStatueVariant#cycleMode}. */
    private int mode;

    /** Animation order: index 0 is the empty value ("use the species default"), the
     * following entries are the species' own animations. */
    private List<String> animations = new ArrayList<>(List.of(""));
    private int animationIndex;
    private final Map<String, PokeStatueModelRenderer.StatueSpecies> speciesCache = new HashMap<>();

    private EditBox speciesBox;
    private EditBox scaleBox;
    private EditBox colorBox;
    private EditBox progressBox;
    /** Y of the render-mode row (its buttons and label), set in {@link #init}. */
    private int modeRowY;
    /** Y of the animation row (its buttons and label), set in {@link #init}. */
    private int animationRowY;

    public PokeStatueConfigScreen(OpenPokeStatueConfigPayload initial) {
        super(Component.translatable("gui.cobblesafari.pokestatue.title"));
        this.pos = initial.pos();
        this.variant = PokeStatueVariant.byId(initial.variant());
        this.initialSpecies = initial.species();
        this.initialMode = initial.mode();
        this.initialScale = initial.scale();
        this.initialColor = initial.color();
        this.initialAnimation = initial.animation();
        this.initialProgress = initial.progress();
        this.mode = initial.mode();
    }

    @Override
    protected void init() {
        int left = panelLeft();
        int y = contentTopY();

        // Species box on one full line.
        this.speciesBox = makeEditBox(left, y, PANEL_WIDTH, AbstractPokeStatueBlockEntity.MAX_SPECIES_LENGTH,
                this.initialSpecies);
        // A species change swaps the animation list to that of the new species.
        this.speciesBox.setResponder(s -> refreshAnimations(false));
        y += fieldStride();

        // Render-mode selector, with the label above and < > arrows on either side.
        this.modeRowY = y;
        addScroll(Button.builder(Component.literal("<"),
                        b -> mode = variant.cycleMode(mode, -1))
                .bounds(left, y, ARROW_WIDTH, 20).build());
        addScroll(Button.builder(Component.literal(">"),
                        b -> mode = variant.cycleMode(mode, 1))
                .bounds(left + PANEL_WIDTH - ARROW_WIDTH, y, ARROW_WIDTH, 20).build());
        y += rowStride();

        // Animation selection, cycled like the render mode (< >). The list comes from
        // the species' own model.
        this.animationRowY = y;
        addScroll(Button.builder(Component.literal("<"),
                        b -> cycleAnimation(-1))
                .bounds(left, y, ARROW_WIDTH, 20).build());
        addScroll(Button.builder(Component.literal(">"),
                        b -> cycleAnimation(1))
                .bounds(left + PANEL_WIDTH - ARROW_WIDTH, y, ARROW_WIDTH, 20).build());
        y += rowStride();

        // Animation progress (0..1): a numeric box flanked by large/small step buttons
        // on each side.
        addScroll(Button.builder(Component.literal("«"),
                        b -> nudgeProgress(-STEP_COARSE))
                .bounds(left, y, ARROW_WIDTH, 20).build());
        addScroll(Button.builder(Component.literal("‹"),
                        b -> nudgeProgress(-STEP_FINE))
                .bounds(left + ARROW_WIDTH, y, ARROW_WIDTH, 20).build());
        int fieldX = left + 2 * ARROW_WIDTH + STEP_GAP;
        // The box takes the width that remains after a pair of arrows plus a gap on each side: 308
        // - 2 * (40 + 4) = 220.
        int fieldWidth = PANEL_WIDTH - 2 * (2 * ARROW_WIDTH + STEP_GAP);
        this.progressBox = makeEditBox(fieldX, y, fieldWidth, 4, formatProgress(this.initialProgress));
        this.progressBox.setFilter(PokeStatueConfigScreen::isProgressDraft);
        addScroll(Button.builder(Component.literal("›"),
                        b -> nudgeProgress(STEP_FINE))
                .bounds(fieldX + fieldWidth + STEP_GAP, y, ARROW_WIDTH, 20).build());
        addScroll(Button.builder(Component.literal("»"),
                        b -> nudgeProgress(STEP_COARSE))
                .bounds(left + PANEL_WIDTH - ARROW_WIDTH, y, ARROW_WIDTH, 20).build());
        y += rowStride();

        // Render scale and colour side by side on the same line, each with a label above.
        this.scaleBox = makeEditBox(left, y, 150, 4, formatScale(this.initialScale));
        this.scaleBox.setFilter(this::isScaleDraft);
        this.colorBox = makeEditBox(left + 158, y, 150, 7, formatColor(this.initialColor));
        this.colorBox.setFilter(s -> s.isEmpty() || s.matches("#?[0-9a-fA-F]{0,6}"));

        // Fixed pair pinned above the bottom edge: reset on the left, confirm on the right.
        int duoY = bottomRowY();
        addRenderableWidget(Button.builder(Component.translatable("gui.cobblesafari.pokestatue.reset"),
                        b -> reset())
                .bounds(left, duoY, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cobblesafari.pokestatue.confirm"),
                        b -> confirm())
                .bounds(left + 158, duoY, 150, 20).build());

        // This must run after every box exists: setValue on the species box during construction
        // can fire the responder, and refreshAnimations reads speciesBox.
        refreshAnimations(true);
        focusScroll(speciesBox);
    }

    /** Spacing between consecutive selector rows: label space, a text line and a small gap. */
    private int rowStride() {
        // The 32 pixels leave room for the label that drawSelector places above each row, plus the
        // 20-pixel button height.
        return 32 + font.lineHeight + 4;
    }

    /**
     * Rebuilds the animation list from the currently-typed species (its own
     * animations), keeping the current selection when still applicable. Re-runs on
     * each species edit, and once at {@link #init} with {@code keepInitial} to snap
     * to the statue's persisted animation.
     */
    private void refreshAnimations(boolean keepInitial) {
        // At init and on reset the persisted animation is the target; on a species edit the
        // current selection is kept when the new species also has it.
        String wanted = keepInitial ? this.initialAnimation : currentAnimation();
        PokeStatueModelRenderer.StatueSpecies info = PokeStatueModelRenderer.resolve(
                this.speciesBox.getValue().trim(), speciesCache);
        List<String> names = new ArrayList<>();
        names.add("");
        names.addAll(PokeStatueModelRenderer.listAnimations(info));
        this.animations = names;
        // A wanted animation the new species lacks falls back to index 0, the species default,
        // rather than to a stale name that would be sent on confirm.
        int found = names.indexOf(wanted);
        this.animationIndex = found >= 0 ? found : 0;
    }

    private String currentAnimation() {
        return animationIndex >= 0 && animationIndex < animations.size()
                ? animations.get(animationIndex) : "";
    }

    /** Cycles the animation selection, wrapping in both directions. */
    private void cycleAnimation(int direction) {
        int count = animations.size();
        // Adding count before the second modulo keeps the index non-negative, since Java's % keeps
        // the sign of the dividend: from index 0 with 3 entries, (0 - 1) % 3 is -1, then (-1 + 3)
        // % 3 gives 2. The list always holds at least the empty entry, so count is never zero.
        animationIndex = ((animationIndex + direction) % count + count) % count;
    }

    /**
     * Keystroke filter for the progress field: empty, or {@code 0} / {@code 1}
     * optionally followed by a point and up to two decimals.
     */
    private static boolean isProgressDraft(String s) {
        // This filter runs on every keystroke, so it must accept incomplete drafts such as "1." as
        // well as finished values.
        return s.isEmpty() || s.matches("[01](\\.\\d{0,2})?");
    }

    /** Steps the progress draft by {@code delta} (sanitized) and displays it. */
    private void nudgeProgress(float delta) {
        // The draft is parsed and sanitized before stepping, so an empty or partial entry such as
        // "0." steps from its parsed value, or from 0 when it does not parse.
        float next = AbstractPokeStatueBlockEntity.sanitizeProgress(parseProgress() + delta);
        this.progressBox.setValue(formatProgress(next));
    }

    private float parseProgress() {
        try {
            return AbstractPokeStatueBlockEntity.sanitizeProgress(Float.parseFloat(progressBox.getValue().trim()));
        } catch (NumberFormatException ignored) {
            // An empty or unparsable progress field counts as 0 both for stepping and for the
            // value sent on confirm.
            return 0.0F;
        }
    }

    /** Renders a progress with at most two decimals, trailing zeros trimmed. */
    private static String formatProgress(float value) {
        // Locale.ROOT forces a point as the decimal separator; a comma would be rejected by the
        // field's own filter and fail Float.parseFloat.
        return trimTrailingZeros(String.format(Locale.ROOT, "%.2f", value));
    }

    /**
     * Keystroke filter for the scale field: an optional single digit, optionally
     * followed by a point and up to two decimals — e.g. {@code 1}, {@code 1.2},
     * {@code 1.25}. The value is clamped with
     * {@link AbstractPokeStatueBlockEntity#sanitizeScale} when parsed.
     */
    private boolean isScaleDraft(String s) {
        // Only one integer digit is allowed, so values of 10 or more cannot be typed; the
        // variant's maximum is applied later in parseScale.
        return s.isEmpty() || s.matches("\\d?(\\.\\d{0,2})?");
    }

    private float parseScale() {
        try {
            return AbstractPokeStatueBlockEntity.sanitizeScale(
                    Float.parseFloat(scaleBox.getValue().trim()),
                    variant.getMaxScale());
        } catch (NumberFormatException ignored) {
            // An empty or unparsable scale field, such as "" or ".", keeps the statue's original
            // scale instead of sending a default.
            return this.initialScale;
        }
    }

    /** Renders a scale with at most two decimals, trailing zeros trimmed: {@code 1}, {@code 1.2}. */
    private static String formatScale(float value) {
        return trimTrailingZeros(String.format(Locale.ROOT, "%.2f", value));
    }

    private static String trimTrailingZeros(String s) {
        // The zeros are trimmed before the trailing point, so "1.00" becomes "1." and then "1",
        // and "0.50" becomes "0.5". A value that formats to "0.00" trims down to nothing, which is
        // why empty maps back to "0".
        String t = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        return t.isEmpty() ? "0" : t;
    }

    /** Displays a tint colour as {@code #RRGGBB}, empty for a negative value. */
    private static String formatColor(int color) {
        // Only the low 24 bits are shown; any negative value means no tint and is shown as an
        // empty field.
        return color < 0 ? "" : String.format("#%06X", color & 0xFFFFFF);
    }

    /** Parses the colour field into a packed {@code RRGGBB} value, or {@code -1} when
     * the field is empty or not a full six-digit hex colour. */
    private static int parseColor(String raw) {
        if (raw == null || raw.isBlank()) {
            return -1;
        }
        String s = raw.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        // Partial entries that the keystroke filter allows, such as "#12", end up here and are
        // sent as -1, meaning no tint.
        if (!s.matches("[0-9a-fA-F]{6}")) {
            return -1;
        }
        return Integer.parseInt(s, 16);
    }

    private void reset() {
        speciesBox.setValue(initialSpecies);
        mode = initialMode;
        scaleBox.setValue(formatScale(initialScale));
        colorBox.setValue(formatColor(initialColor));
        progressBox.setValue(formatProgress(initialProgress));
        // This runs after speciesBox is restored so that the animation list belongs to the initial
        // species before the persisted animation is looked up.
        refreshAnimations(true);
    }

    private void confirm() {
        Services.PLATFORM.sendPayloadToServer(new SavePokeStatueConfigPayload(pos, variant.getId(),
                speciesBox.getValue().trim(), mode,
                parseScale(), parseColor(colorBox.getValue()),
                currentAnimation(), parseProgress()));
        // The screen closes right after sending; nothing here waits for the server to accept the
        // values.
        onClose();
    }

    @Override
    protected EditBox[] editBoxes() {
        return new EditBox[]{speciesBox, scaleBox, colorBox, progressBox};
    }

    @Override
    protected void renderScrollContent(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        drawFieldLabel(g, speciesBox, "gui.cobblesafari.pokestatue.species");
        drawFieldLabel(g, scaleBox, "gui.cobblesafari.pokestatue.scale");
        drawFieldLabel(g, colorBox, "gui.cobblesafari.pokestatue.color");
        drawFieldLabel(g, progressBox, "gui.cobblesafari.pokestatue.progress");

        // Current render-mode value, centered between its < > arrows, label above.
        int left = panelLeft();
        drawSelector(g, left, modeRowY, variant.modeLabelKey(),
                Component.translatable(variant.modeValueKey(mode)));

        // Current animation value, centered between its < > arrows.
        String animation = currentAnimation();
        drawSelector(g, left, animationRowY, "gui.cobblesafari.pokestatue.animation",
                animation.isEmpty()
                        ? Component.translatable("gui.cobblesafari.pokestatue.animation.default")
                        : Component.literal(animation));
    }

    private void drawSelector(GuiGraphics g, int left, int rowY, String labelKey, Component value) {
        g.drawString(font, Component.translatable(labelKey),
                left, rowY - 4 - font.lineHeight, 0xA0A0A0, false);
        g.drawCenteredString(font, value,
                left + PANEL_WIDTH / 2, rowY + (20 - font.lineHeight) / 2, 0xFFFFFF);
    }

}
