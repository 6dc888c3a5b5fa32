/*
 * Puts "WM-" before a tag after cutting the tag to its first 20 characters; a null tag throws.
 */
package logging;

// Stand-in for WorkManager's Logger.tagWithPrefix: "WM-" before the tag, the whole kept within 23 characters.
public final class Logger2 {
    private Logger2() {
    }

    public static String tag(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
