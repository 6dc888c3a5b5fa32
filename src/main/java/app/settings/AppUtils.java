/*
 * Reads and writes the app's settings in one private SharedPreferences file, through typed getters
 * whose defaults decide behaviour before anything is stored, and many alias methods that forward
 * to a single implementation. Beyond settings, it loads built-in texts from string-array resources
 * and parses colon-separated index lists. It also works out challenge days and weeks from local
 * midnights, and formats reminder summaries, dates and times. All methods are static, and the only
 * state they share is the preferences file.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.database.AppDatabase;
import app.database.ChallengeItem;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The app's preferences and shared helpers. */
public final class AppUtils {
    /** Set once a purchase is recorded; isPremium reads it. */
    public static final String KEY_PREMIUM = "PREFERENCES_IS_PREMIUM";
    /** The colour theme: 0 purple, 1 blue, 2 yellow, 3 dark. */
    public static final String KEY_THEME = "PREFERENCES_THEME_NAME";
    /** The single background used while random backgrounds are off (1001 = own image). */
    public static final String KEY_BACKGROUND_THEME = "PREFERENCES_BACKGROUND_THEME";
    /** Prefix of the per-background "in the random set" flags. */
    public static final String KEY_RANDOM_BACKGROUND_PREFIX = "PREFERENCES_RANDOM_BACKGROUND_";
    /**
     * Read with a default of true, so reminders count as enabled until this is stored as false.
     */
    public static final String KEY_REMINDERS_ENABLED = "PREFERENCES_REMINDERS_ENABLED";
    public static final String KEY_REMINDER_SOUND = "PREFERENCES_REMINDER_SOUND";
    /**
     * Read with a default of false, so the theme option stays enabled until this is stored as
     * true.
     */
    public static final String KEY_THEME_OPTION_DISABLED = "PREFERENCES_THEME_OPTION_DISABLED";
    /** Prefix of the per-type number of questions shown a day. */
    public static final String KEY_QUESTIONS_COUNT_PREFIX = "PREFERENCES_RANDOM_QUESTIONS_COUNT_";

    /** The shared database helper of some callers; d_2.a holds the same kind of instance. */
    public static AppDatabase databaseHelper;

    private AppUtils() {
    }

    /**
     * Every helper goes through this one file, named after the package plus "_preferences" and
     * opened MODE_PRIVATE; the framework caches the instance per name, so repeated calls are
     * cheap.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        // getString falls back to the default only when the key is absent; the null check also
        // maps any null lookup to defaultValue, so the result is null only if a null default was
        // passed.
        String value = getPreferences(context).getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new value before it is saved.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    /**
     * Note the argument order: value first, then context and key.
     */
    public static void putIntPref(int value, Context context, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        putLongPref(context, key, value);
    }

    // Premium and locks

    public static boolean isPremium(Context context) {
        // Unset reads as false, so nothing counts as premium until the purchase flag is written.
        return getPreferences(context).getBoolean(KEY_PREMIUM, false);
    }

    /** Own entries can be added only with premium. */
    public static boolean isUnlocked(Context context) {
        return isPremium(context);
    }

    /** Set for users of the old version, whose backgrounds all stay unlocked. */
    public static boolean isOldLockedBackground(Context context) {
        // The key is a literal rather than one of the constants above; unset reads as false.
        return getPreferences(context).getBoolean("USE_OLD_LOCKED_BACKGROUND", false);
    }

    public static boolean isConsentFormShown(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", false);
    }

    // Themes and backgrounds

    public static int getThemeIndex(Context context) {
        // Unset reads as index 0.
        return getPreferences(context).getInt(KEY_THEME, 0);
    }

    public static int getThemeMode(Context context) {
        return getThemeIndex(context);
    }

    public static void setThemeName(Context context, int theme) {
        putIntPref(theme, context, KEY_THEME);
    }

    /** The app sets night mode itself; false follows the system. */
    public static boolean isAppDarkTheme(Context context) {
        // Defaults to true, so the app keeps control of night mode unless this flag is stored as
        // false.
        return getPreferences(context).getBoolean("PREFERENCES_USE_APP_DARK_THEME", true);
    }

    public static boolean isThemeOptionDisabled(Context context) {
        return getPreferences(context).getBoolean(KEY_THEME_OPTION_DISABLED, false);
    }

    public static int getBackgroundTheme(Context context) {
        // Unset reads as background 0.
        return getPreferences(context).getInt(KEY_BACKGROUND_THEME, 0);
    }

    public static int getSelectedTheme(Context context) {
        return getBackgroundTheme(context);
    }

    public static void setBackgroundTheme(Context context, int background) {
        putIntPref(background, context, KEY_BACKGROUND_THEME);
    }

    public static void setSelectedTheme(Context context, int background) {
        setBackgroundTheme(context, background);
    }

    public static boolean isRandomBackgroundEnabled(Context context) {
        // Off until stored as true.
        return getPreferences(context).getBoolean("PREFERENCES_USE_RANDOM_BACKGROUND", false);
    }

    public static boolean isRandomThemeEnabled(Context context) {
        return isRandomBackgroundEnabled(context);
    }

    /** Whether the background is in the random set. */
    public static boolean isRandomBackgroundThemeEnabled(Context context, int background) {
        // The key is the prefix plus the decimal number, e.g. background 5 reads
        // "PREFERENCES_RANDOM_BACKGROUND_5"; a background never stored is outside the set.
        return getPreferences(context).getBoolean(KEY_RANDOM_BACKGROUND_PREFIX + background, false);
    }

    public static boolean isThemeInRotation(Context context, int background) {
        return isRandomBackgroundThemeEnabled(context, background);
    }

    /**
     * Writes the same per-background key that isRandomBackgroundThemeEnabled reads; the background
     * comes before the context here.
     */
    public static void setRandomBackgroundTheme(int background, Context context, boolean enabled) {
        putBooleanPref(context, KEY_RANDOM_BACKGROUND_PREFIX + background, enabled);
    }

    // Reminders

    public static boolean isRemindersEnabled(Context context) {
        // Unset reads as true; isNotificationsEnabled, isReminderAllowed and isAlarmAllowed all
        // forward here, so they always agree.
        return getPreferences(context).getBoolean(KEY_REMINDERS_ENABLED, true);
    }

    public static boolean isNotificationsEnabled(Context context) {
        return isRemindersEnabled(context);
    }

    public static boolean isReminderAllowed(Context context) {
        return isRemindersEnabled(context);
    }

    public static boolean isAlarmAllowed(Context context) {
        return isRemindersEnabled(context);
    }

    /** A sound URI, "SILENT_SOUND", or "" for the system default. */
    public static String getReminderSound(Context context) {
        // The default is non-null, so this never returns null.
        return getStringPref(context, KEY_REMINDER_SOUND, "");
    }

    public static void setReminderSound(Context context, String sound) {
        putStringPref(context, KEY_REMINDER_SOUND, sound);
    }

    public static void setWorkaroundInNotification(Context context, boolean value) {
        putBooleanPref(context, "PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", value);
    }

    // Questions and affirmations of a type

    /** The built-in texts of a type, from the string-array "options_<type>"; empty if there is none. */
    public static String[] getOptionLabels(Context context, int type) {
        // getIdentifier looks the array up by name at run time and returns 0 when no such resource
        // exists; type 3, for instance, looks for options_3.
        int id = context.getResources().getIdentifier("options_" + type, "array", context.getPackageName());
        // A missing array gives an empty array, not null or an exception, so callers can check
        // indexes against its length.
        return id == 0 ? new String[0] : context.getResources().getStringArray(id);
    }

    /** Built-in entries use their index as id. */
    public static String[] getDefaultItems(Context context, int type) {
        return getOptionLabels(context, type);
    }

    /** The built-in texts whose indexes text lists ("1:4:7"). */
    public static Collection getSelectedStrings(int type, Context context, String text) {
        // Each parsed index is checked against the labels: with five labels, "1:4:7" gives labels
        // 1 and 4 and drops 7, while "2:2" gives label 2 twice.
        String[] labels = getOptionLabels(context, type);
        ArrayList list = new ArrayList();
        for (Object index : parseIntList(text)) {
            int i = ((Integer) index).intValue();
            if (i >= 0 && i < labels.length) {
                list.add(labels[i]);
            }
        }
        return list;
    }

    public static int getQuestionsCount(Context context, int type) {
        // Unset reads as one question a day for that type; the key is the prefix plus the type
        // number.
        return getPreferences(context).getInt(KEY_QUESTIONS_COUNT_PREFIX + type, 1);
    }

    public static void setRandomQuestionsCount(Context context, int type, int count) {
        // Writes the same per-type key that getQuestionsCount reads.
        putIntPref(count, context, KEY_QUESTIONS_COUNT_PREFIX + type);
    }

    /** Parses "1:2:3" into [1, 2, 3]; null, empty or non-numeric parts are skipped. */
    public static List parseIntList(String text) {
        ArrayList list = new ArrayList();
        if (text == null) {
            return list;
        }
        // split drops trailing empty parts, so "1:2:" gives [1, 2]; an empty string gives one
        // empty part, which fails to parse, so the list comes back empty.
        for (String part : text.split(":")) {
            try {
                // Each part is trimmed first, so " 3" parses; numbers outside the int range also
                // throw NumberFormatException and are dropped, while "-1" is kept.
                list.add(Integer.valueOf(Integer.parseInt(part.trim())));
            } catch (NumberFormatException e) {
                // an empty or foreign part
            }
        }
        return list;
    }

    public static List parseIdList(String text) {
        return parseIntList(text);
    }

    // Challenges and reminder rows

    /** The day of the challenge, 1 on its first day. */
    public static int getDayDifference(ChallengeItem challenge) {
        // Both calendars use the default time zone, so the count follows the device's local days.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(challenge.challengeStart);
        Calendar today = Calendar.getInstance();
        long startDay = startOfDay(start);
        long todayDay = startOfDay(today);
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes. A start at 21:00
        // yesterday gives midnights one day apart, so the result is 2; a start after today gives 0
        // or less.
        return (int) Math.round((todayDay - startDay) / 86400000.0) + 1;
    }

    /** The week of the challenge, 1 in its first week. */
    public static int getWeekRelation(ChallengeItem challenge) {
        int day = getDayDifference(challenge);
        // Days 1 to 7 are week 1, day 8 starts week 2 and day 15 starts week 3; zero or negative
        // days pass through unchanged.
        return day <= 0 ? day : (day - 1) / 7 + 1;
    }

    /** The number of week days the reminder repeats on. */
    public static int getDaysOfWeekText(ChallengeItem reminder) {
        // A null repeats collection counts as zero days.
        return reminder.repeats == null ? 0 : reminder.repeats.size();
    }

    /**
     * "08:00, 20:00 · Mon, Wed": the reminder's times and, if any, its week days. A second hour of
     * 0 is "no second time", as the editors store it and the scheduler reads it; day 8 is Sunday.
     */
    public static String getSummary(Context context, ChallengeItem item) {
        StringBuilder text = new StringBuilder(formatHourMinute(context, item.hour, item.minute));
        // The second time is shown only if its hour is above 0 and it differs from the first:
        // 08:00 with 20:00 gives two times, while 08:00 with 08:00 or with 00:30 gives one.
        if (item.secondaryHour > 0 && (item.secondaryHour != item.hour || item.secondaryMinute != item.minute)) {
            text.append(", ").append(formatHourMinute(context, item.secondaryHour, item.secondaryMinute));
        }
        if (item.repeats != null && !item.repeats.isEmpty()) {
            // getShortWeekdays is indexed by the Calendar constants 1 (Sunday) to 7 (Saturday), so
            // day numbers index it directly.
            String[] days = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            StringBuilder dayText = new StringBuilder();
            for (Object day : item.repeats) {
                int d = ((Integer) day).intValue();
                // Day 8 is folded into Calendar.SUNDAY, so 8 and 1 both print Sunday's short name.
                if (d == 8) {
                    d = Calendar.SUNDAY;
                }
                // Any other out-of-range day is skipped; days print in the collection's iteration
                // order, duplicates included.
                if (d >= Calendar.SUNDAY && d <= Calendar.SATURDAY) {
                    if (dayText.length() > 0) {
                        dayText.append(", ");
                    }
                    dayText.append(days[d]);
                }
            }
            // If no day was valid, no separator is added and the summary is just the times.
            if (dayText.length() > 0) {
                text.append(" \u00b7 ").append(dayText);
            }
        }
        return text.toString();
    }

    public static String buildReminderMessage(Context context, ChallengeItem challenge) {
        return getSummary(context, challenge);
    }

    public static String buildReminderTitle(Context context, ChallengeItem reminder) {
        return getSummary(context, reminder);
    }

    // Formats

    public static String formatDateTime(long time) {
        // Medium date with short time, styled by the default locale rather than by the device's
        // 24-hour setting.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(new Date(time));
    }

    /** A time as date and 12-hour clock, e.g. "Mar 5, 2024 7:30 PM". */
    public static String formatDateTimeAmPm(long time) {
        // The fixed pattern always gives a 12-hour clock with AM/PM, though month names and
        // markers follow the default locale.
        return new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateWithWeekday(long time) {
        // FULL is the locale's longest date form, which in common locales includes the weekday
        // name.
        return DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A MaterialDatePicker selection is midnight UTC of the chosen day; this is that day's local
     * midnight, so the day stays the same west of UTC.
     */
    public static long localDayOfPickerSelection(long selection) {
        // The calendar fields are read in UTC, where the picker's value falls exactly at midnight;
        // in UTC-5 the same instant would read as the previous evening locally.
        Calendar utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        utcDate.setTimeInMillis(selection);
        // Locale.US keeps a Gregorian calendar whatever the device locale, and clear resets the
        // time fields, so the result is local midnight of the same year, month and day.
        Calendar localDate = Calendar.getInstance(Locale.US);
        localDate.clear();
        localDate.set(utcDate.get(Calendar.YEAR), utcDate.get(Calendar.MONTH),
                utcDate.get(Calendar.DAY_OF_MONTH));
        return localDate.getTimeInMillis();
    }

    public static String formatTime(long time) {
        // Uses the locale's short time style, which ignores the device's 24-hour setting; the
        // Context overloads below follow it.
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(time));
    }

    /** The time of day in the device's 12- or 24-hour format. */
    public static String formatTime(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set; the date and seconds stay those of now, and the time
        // format does not show them.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return formatTimeMillis(context, calendar.getTimeInMillis());
    }

    public static String formatHourMinute(Context context, int hour, int minute) {
        return formatTime(context, hour, minute);
    }

    public static String formatTimeMillis(Context context, long time) {
        // android.text.format.DateFormat.getTimeFormat follows the user's 12- or 24-hour setting
        // for this context.
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date(time));
    }

    // Library helpers the callers reach through this class

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void checkState(boolean expression, String message) {
        // Throws an IllegalStateException carrying message when expression is false.
        Preconditions.checkState(expression, message);
    }

    public static Object checkNotNull(String message, Object reference) {
        // Fails at once with the given message; otherwise the reference is returned unchanged, so
        // calls can be chained. The message comes first here.
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static boolean isFragmentContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return isFragmentContextFixDisabled(context);
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return isFragmentContextFixDisabled(context);
    }

    /**
     * Moves the given calendar to midnight of its own day in its own zone and returns that
     * instant; getDayDifference passes calendars it created for this purpose.
     */
    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
