package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/** Stand-in for Minecraft's text component: a literal or a translation key with arguments. */
public final class Component {
    private final String text;
    private final boolean translate;
    private final String fallback;
    private final Object[] args;

    private Component(String text, boolean translate, String fallback, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.fallback = fallback;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, null, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, null, args);
    }

    public static Component translatableWithFallback(String key, String fallback, Object... args) {
        return new Component(key, true, fallback, args);
    }

    public String getString() {
        if (!translate) {
            return text;
        }
        String pattern = Language.getInstance().getOrDefault(text, fallback != null ? fallback : text);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        // A pattern String.format cannot take throws here; the game's formatter accepts only %s
        // forms and shows a malformed pattern as plain text.
        return String.format(pattern, shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
