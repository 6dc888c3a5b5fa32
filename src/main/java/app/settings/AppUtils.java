package app.settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The app's preferences and shared helpers. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Parses "1:2:3" into [1, 2, 3]; null, empty or non-numeric parts are skipped. */
    public static List parseIntList(String text) {
        ArrayList list = new ArrayList();
        if (text == null) {
            return list;
        }
        for (String part : text.split(":")) {
            try {
                list.add(Integer.valueOf(Integer.parseInt(part.trim())));
            } catch (NumberFormatException e) {
                // an empty or foreign part
            }
        }
        return list;
    }

    /** A time as date and 12-hour clock, e.g. "Mar 5, 2024 7:30 PM". */
    public static String formatDateTimeAmPm(long time) {
        return new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(new Date(time));
    }
}
