/*
 * Replace that tolerates null: a null text gives null, and otherwise every occurrence of oldValue
 * becomes newValue.
 */
package text;

/** Kotlin's String.replace(old, new) for the decompiled callers. */
public final class Strings {
    private Strings() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text == null ? null : text.replace(oldValue, newValue);
    }
}
