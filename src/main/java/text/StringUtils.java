/*
 * Cuts long text into pieces of fixed size and runs substring checks with optional case folding.
 */
package text;

import java.util.ArrayList;

/** Text helpers for the database and the search filters. */
public final class StringUtils {
    /** The longest text one database row holds. */
    public static final int CHUNK_LENGTH = 255;

    private StringUtils() {
    }

    /** Splits a text into rows of at most 255 characters; an empty text gives one empty row. */
    public static ArrayList splitIntoChunks(String text) {
        ArrayList chunks = new ArrayList();
        // Example: 600 characters give the ranges 0–255, 255–510 and 510–600, that is 255, 255 and
        // 90 characters; Math.min keeps the last end inside the text.
        for (int start = 0; start < text.length(); start += CHUNK_LENGTH) {
            chunks.add(text.substring(start, Math.min(text.length(), start + CHUNK_LENGTH)));
        }
        if (chunks.isEmpty()) {
            chunks.add("");
        }
        return chunks;
    }

    /** Kotlin's CharSequence.contains(other, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        // With ignoreCase, both sides are lowercased in the default locale before a plain
        // contains.
        return ignoreCase ? text.toString().toLowerCase().contains(other.toString().toLowerCase()) : text.toString().contains(other);
    }
}
