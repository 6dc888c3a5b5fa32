/*
 * Stores a pattern and formats TimePoints with it. A new SimpleDateFormat is built on every format
 * call, so no formatter object is shared between calls. An invalid pattern therefore fails only
 * when format runs, not in forPattern.
 */
package app.timeformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.time.TimePoint;

/** A date pattern such as "EEEE, HH:mm", applied in the default locale and time zone. */
public final class DatePatterns {
    public final String pattern;

    private DatePatterns(String pattern) {
        this.pattern = pattern;
    }

    public static DatePatterns forPattern(String pattern) {
        return new DatePatterns(pattern);
    }

    public final String format(TimePoint time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time.millis));
    }
}
