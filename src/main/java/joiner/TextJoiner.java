/*
 * Static helpers that build strings and turn null parts into the text "null"; for example,
 * concat(null, 3) yields "null3".
 */
package joiner;

/** String concatenation as the Kotlin compiler emits it (a null part reads "null"). */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(String first, Object second) {
        return concat(first, second);
    }

    /** Ends a toString() builder: appends the last value and the closing text. */
    public static String join(StringBuilder builder, Object value, String end) {
        // This appends to the caller's own builder, so the builder also holds the full text
        // afterwards.
        return builder.append(value).append(end).toString();
    }
}
