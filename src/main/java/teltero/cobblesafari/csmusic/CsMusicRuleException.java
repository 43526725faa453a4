package teltero.cobblesafari.csmusic;

import org.jetbrains.annotations.Nullable;

/**
 * Thrown when a data-pack rule has an invalid field; carries the rule index, the
 * field name and the offending value.
 */
final class CsMusicRuleException extends RuntimeException {

    /**
     * Transient keeps these fields out of Java serialization of the exception.
     */
    private final transient int ruleIndex;
    private final transient String field;
    @Nullable
    private final transient String value;

    CsMusicRuleException(int ruleIndex, String field, @Nullable String value) {
        // Stack trace and suppression are disabled, since the message already names the rule,
        // field and value.
        super("rule#" + ruleIndex + " invalid " + field + " '" + value + "'", null, false, false);
        this.ruleIndex = ruleIndex;
        this.field = field;
        this.value = value;
    }

    int ruleIndex() {
        return ruleIndex;
    }

    String field() {
        return field;
    }

    @Nullable
    String value() {
        return value;
    }
}
