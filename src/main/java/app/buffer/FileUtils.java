/*
 * Collects unrelated static helpers: a lock-guarded pool of 8192-byte Segment buffers, index
 * precondition checks, a lenient %s formatter, resource and file helpers, Material elevation
 * helpers and the reminder logic. takeFromPool and recycle share the pool head and its byte count,
 * and both lock on FileUtils.class. computeNextReminder, loadReminders and buildReminderItems
 * create an AppDatabase on first use and store it in a static field that all three read
 * afterwards, then load a ChallengeItem by id from it. computeNextReminder turns that item's
 * repeat days and times into the next trigger time, and buildReminderItems picks the question
 * texts to show for it.
 */
package app.buffer;

import androidx.savedstate.SavedStateRegistryOwner;

import app.crashreport.ChallengeChecker;

import androidx.core.view.ViewCompat;
import app.view.WorkEnqueuer;

import app.ui.views.OwnQuestionData;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import alarms.ActiveAlarm;

import app.database.AppDatabase;
import app.database.ChallengeItem;

import app.reminders.PermissionChecker;

import app.settings.AppUtils;

import app.util.AlarmScheduler;

import media.NoteRecord;

import logging.CrashReporter;

import runtime.Checks;

import kotlin.ranges.IntRange;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import androidx.navigation.NavType;

import org.xmlpull.v1.XmlPullParserException;

import app.collections.DefaultWeekdays;
import collections.ListUtils;

import providers.ViewModelProviderHelper;

public abstract class FileUtils implements WorkEnqueuer {
    /**
     * Head of the pool of free segments, linked through their next fields and used as a last-in
     * first-out stack; read and written only under the FileUtils.class lock.
     */
    public static Segment pool;
    /**
     * Bytes held by the pool, 8192 per pooled segment; recycle keeps it at most 65536, so the pool
     * holds up to eight segments.
     */
    public static long poolByteCount;

    /**
     * Shuffles the list returned by ListUtils.copyOf with the default random source and returns
     * that list; Collections.shuffle needs it to support set.
     */
    public static List shuffled(List list) {
        List<Object> copyOf = ListUtils.copyOf(list);
        Collections.shuffle(copyOf);
        return copyOf;
    }

    /**
     * Pops the pool head under the class lock, detaching it and lowering the byte count by one
     * segment. With an empty pool it allocates a fresh owned segment after the lock is released.
     * Recycled segments come back with pos and limit set to 0.
     */
    public static Segment takeFromPool() {
        synchronized (FileUtils.class) {
            Segment segment = pool;
            if (segment != null) {
                pool = (Segment) segment.next;
                segment.next = null;
                poolByteCount -= 8192;
                return segment;
            }
        }
        return new Segment();
    }

    /**
     * Maps 0 to 5 onto 1 to 6 by returning the first candidate whose value minus one equals the
     * argument, so 2 gives 3; any other input, such as 6 or -1, gives 1.
     */
    public static int toCalendarDay(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            int i3 = i2 - 1;
            if (i2 == 0) {
                throw null;
            }
            if (i3 == i) {
                return i2;
            }
        }
        return 1;
    }

    /**
     * Passes only when 0 <= index < size, so with size 0 every index fails. A negative index is
     * reported first; a non-negative index with a negative size throws IllegalArgumentException
     * instead of IndexOutOfBoundsException. Example: index 5 with size 5 fails here, while
     * checkIndex accepts it.
     */
    public static void checkElementIndex(int index, int size) {
        String formatMessage;
        boolean z = true;
        if (index < 0 || index >= size) {
            z = false;
        }
        if (z) {
            return;
        }
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            formatMessage = PermissionChecker.formatMessage("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            formatMessage = PermissionChecker.formatMessage("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(formatMessage);
    }

    /**
     * Position check: unlike checkElementIndex it accepts index == size, the slot just past the
     * end, so index 5 with size 5 passes and 6 fails. A negative index is reported before the size
     * is examined.
     */
    public static void checkIndex(int index, int size) {
        String format;
        if (index >= 0 && index <= size) {
            return;
        }
        if (index < 0) {
            format = PermissionChecker.formatMessage("%s (%s) must not be negative", "index", Integer.valueOf(index));
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            format = PermissionChecker.formatMessage("%s (%s) must not be greater than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IndexOutOfBoundsException(format);
    }

    /**
     * Accepts a range only when 0 <= start <= end <= size, so an empty range with start == end ==
     * size passes. Messages are chosen in order: bad start, then bad end, then end before start;
     * start 4, end 2, size 10 reports the reversed order.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String formatMessage;
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        if (start < 0 || start > size) {
            formatMessage = outOfBoundsMessage(start, size, "start index");
        } else if (end < 0 || end > size) {
            formatMessage = outOfBoundsMessage(end, size, "end index");
        } else {
            formatMessage = PermissionChecker.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
        }
        throw new IndexOutOfBoundsException(formatMessage);
    }

    /**
     * Builds the message for an index outside 0..size and is only called once a bound check has
     * failed. A negative size with a non-negative index becomes IllegalArgumentException instead
     * of a message.
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return PermissionChecker.formatMessage("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return PermissionChecker.formatMessage("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            throw new IllegalArgumentException("negative size: " + size);
        }
    }

    /**
     * Writes a presence flag before the object: 1 followed by the object's own fields, or just 0
     * for null. A reader has to read the int first and read the object only when it is 1. Flags 0
     * are passed to writeToParcel.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Merges the type inferred so far with a newly inferred one: no earlier type yields newType,
     * an identical one is kept, and any conflict throws XmlPullParserException naming both type
     * strings and the raw TypedValue data.
     */
    public static NavType checkTypeMatch(TypedValue typedValue, NavType attrValue, NavType newType, String expected, String actual) throws XmlPullParserException {
        if (attrValue == null || attrValue == newType) {
            return attrValue == null ? newType : attrValue;
        }
        throw new XmlPullParserException("Type is " + expected + " but found " + actual + ": " + typedValue.data);
    }

    /**
     * Returns a new treatment on each call: 1 gives a cut corner, while 0 and every other value
     * give a rounded corner.
     */
    public static CornerTreatment createFactory(int i) {
        if (i == 0) {
            return new RoundedCornerTreatment();
        }
        if (i == 1) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Tries to delete both the main file and the backup file of the record, logging each path that
     * was removed. Returns true when at least one deletion succeeded. A null path is skipped, and
     * a missing file or failed delete counts as false for that path.
     */
    public static final boolean deleteFiles(NoteRecord record) {
        Checks.checkParameter("files", record);
        boolean z = false;
        String path = record.path;
        if (path != null && new File(path).delete()) {
            CrashReporter.log(path);
            z = true;
        }
        // Runs even when the first deletion succeeded, so both files are attempted before the
        // result is returned.
        String thumbnailPath = record.backupPath;
        if (thumbnailPath != null && new File(thumbnailPath).delete()) {
            CrashReporter.log(thumbnailPath);
            return true;
        }
        return z;
    }

    /**
     * Deletes a single file and logs its name only on success; false covers both a missing file
     * and a failed delete.
     */
    public static final boolean deleteFile(String fileName) {
        Checks.checkParameter("fileName", fileName);
        if (new File(fileName).delete()) {
            CrashReporter.log(fileName);
            return true;
        }
        return false;
    }

    /**
     * Prefers loading the attribute's resource id through AlarmScheduler.loadColorStateList. Falls
     * back to TypedArray.getColorStateList when the attribute is absent, when its resource id is 0
     * (for example an inline color value), or when the loader returns null.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AlarmScheduler.loadColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order as resolveColorStateList, reading the TypedArray held by the helper and
     * falling back to the helper's own getColorStateList.
     */
    public static ColorStateList resolveColorStateListAttr(Context context, ViewModelProviderHelper viewModelProviderHelper, int i) {
        TypedArray typedArray = (TypedArray) viewModelProviderHelper.typedArray;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AlarmScheduler.loadColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return viewModelProviderHelper.getColorStateList(i);
    }

    /**
     * Drawable counterpart of resolveColorStateList: a non-zero resource id is loaded through
     * AlarmScheduler.getDrawable, and any other case, including a null result, falls back to
     * TypedArray.getDrawable.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AlarmScheduler.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    // Computes the next trigger time of the reminder with the given id; an hour or minute of -1 means the stored value.
    public static final ActiveAlarm computeNextReminder(Context context, int i, int i2, int i3) {
        Checks.checkParameter("context", context);
        // Creates the database once and stores it in the static field that loadReminders and
        // buildReminderItems also read.
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            Context context2 = com.bumptech.glide.c.c();
            com.bumptech.glide.d_2.a = new AppDatabase(context2, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        Checks.checkNotNull(appDatabase);
        ChallengeItem challenge = appDatabase.getItemById(i);
        if (challenge != null) {
            // Types 3001 through 3022 return at once with zero trigger times when
            // ChallengeChecker.isSupported accepts the item; unsupported ones fall through to the
            // time calculation.
            switch (challenge.type) {
                case 3001:
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                case 3006:
                case 3007:
                case 3008:
                case 3009:
                case 3010:
                case 3011:
                case 3012:
                case 3013:
                case 3014:
                case 3015:
                case 3016:
                case 3017:
                case 3018:
                case 3019:
                case 3020:
                case 3021:
                case 3022:
                    if (ChallengeChecker.isSupported(challenge)) {
                        return new ActiveAlarm(i, challenge.type, 0L, 0L, true);
                    }
                    break;
                default:
                    break;
            }
        }
        if (challenge != null) {
            Locale locale = Locale.US;
            Calendar calendar = Calendar.getInstance(locale);
            // Day of week with Sunday moved from 1 to 8, so days run Monday 2 through Sunday 8,
            // matching the repeat list values; Sunday therefore sorts after Saturday.
            int i4 = calendar.get(7);
            if (i4 == 1) {
                i4 = 8;
            }
            int hour;
            // An hour or minute of -1 uses the stored value; any other argument overrides it.
            if (i2 != -1) {
                hour = i2;
            } else {
                hour = challenge.hour;
            }
            if (i3 == -1) {
                i3 = challenge.minute;
            }
            List list = challenge.repeats;
            list.toString();
            CrashReporter.logEvent();
            // calendar becomes today's main trigger time with seconds and milliseconds cleared,
            // while calendar2 and timeInMillis hold the current instant.
            calendar.set(11, hour);
            calendar.set(12, i3);
            calendar.set(13, 0);
            calendar.set(14, 0);
            Calendar calendar2 = Calendar.getInstance(locale);
            Checks.checkExpressionValue("getInstance(...)", calendar2);
            Calendar calendar3 = Calendar.getInstance(locale);
            long timeInMillis = calendar2.getTimeInMillis();
            int i5 = challenge.secondaryHour;
            int i6 = challenge.secondaryMinute;
            // calendar3 is today's secondary time when a secondary hour is stored and no hour was
            // passed, otherwise today's main time. A secondary hour of 0 counts as unset.
            // calendar3 is never moved to another day and is returned as the second time.
            if (i5 != 0 && i2 == -1) {
                calendar3.set(11, i5);
                calendar3.set(12, i6);
            } else {
                calendar3.set(11, hour);
                calendar3.set(12, i3);
            }
            calendar3.set(13, 0);
            calendar3.set(14, 0);
            // No repeat days gives the same empty alarm as a missing item.
            if (list.isEmpty()) {
                return new ActiveAlarm(i, 0, 0L, 0L, 24);
            }
            int type = challenge.type;
            // Value 100 in the repeat list marks a daily reminder, which is handled before any
            // weekday lookup.
            if (list.contains(100)) {
                boolean z = false;
                // When today's main time is already past or less than 3 seconds away, switch to
                // the secondary time if it is still more than 10 seconds ahead; altCalendar keeps
                // the current seconds. Example: main 08:00, secondary 20:00, now 09:00 gives today
                // 20:00 and the flag true; at 21:00 nothing switches.
                if (i5 != 0 && i2 == -1 && calendar.getTimeInMillis() < timeInMillis + 3000) {
                    Calendar altCalendar = Calendar.getInstance(locale);
                    altCalendar.set(11, i5);
                    altCalendar.set(12, i6);
                    if (timeInMillis + 10000 < altCalendar.getTimeInMillis()) {
                        calendar.set(11, i5);
                        calendar.set(12, i6);
                        CrashReporter.logEvent();
                        z = true;
                    }
                }
                if (DailyPositiveFocusApplication.instance != null) {
                    CrashReporter.log(AppUtils.formatDateTime(calendar.getTimeInMillis()));
                }
                // A time already passed moves one day ahead, so 08:00 at 21:00 becomes tomorrow
                // 08:00.
                if (calendar2.after(calendar)) {
                    calendar.add(5, 1);
                }
                if (DailyPositiveFocusApplication.instance != null) {
                    CrashReporter.log(AppUtils.formatDateTime(calendar.getTimeInMillis()));
                }
                return new ActiveAlarm(i, type, calendar.getTimeInMillis(), calendar3.getTimeInMillis(), z);
            }
            boolean z = false;
            // Same alternate-time switch as the daily path, used only when no explicit hour is
            // given.
            if (i5 != 0 && i2 == -1 && calendar.getTimeInMillis() < timeInMillis + 3000) {
                Calendar altCalendar = Calendar.getInstance(locale);
                altCalendar.set(11, i5);
                altCalendar.set(12, i6);
                if (timeInMillis + 10000 < altCalendar.getTimeInMillis()) {
                    calendar.set(11, i5);
                    calendar.set(12, i6);
                    CrashReporter.logEvent();
                    z = true;
                }
            }
            // Walks the repeat days in list order and stops at the first one later than today, or
            // at today itself while today's trigger time is still ahead; with days stored in
            // ascending order that is the next occurrence. If none qualifies, intValue becomes -1
            // and the first listed day is used. Example: today Wednesday (4), days [2, 8] stops at
            // 8, Sunday.
            Iterator it = list.iterator();
            int intValue;
            do {
                if (!it.hasNext()) {
                    intValue = -1;
                    break;
                }
                intValue = ((Number) it.next()).intValue();
                calendar.getTimeInMillis();
                CrashReporter.logEvent();
            } while (i4 == intValue ? timeInMillis >= calendar.getTimeInMillis() : i4 >= intValue);
            if (intValue == -1) {
                intValue = ((Number) list.get(0)).intValue();
            }
            // Converts 8 back to Calendar's Sunday value 1 and moves calendar to that weekday
            // within its current week, which may lie in the past.
            calendar.set(7, intValue == 8 ? 1 : intValue);
            // The alternate time applies only to today: for any other weekday the main hour and
            // minute are restored.
            if (calendar.get(7) != Calendar.getInstance().get(7)) {
                calendar.set(11, hour);
                calendar.set(12, i3);
            }
            // A day already past within this week moves forward seven days. Example: today Friday
            // (6), days [2, 4]: none qualifies, so Monday 2 is taken, set to this week's Monday
            // and pushed to next Monday.
            if (timeInMillis > calendar.getTimeInMillis()) {
                CrashReporter.logEvent();
                calendar.add(5, 7);
            }
            if (DailyPositiveFocusApplication.instance != null) {
                CrashReporter.log(AppUtils.formatDateTime(calendar.getTimeInMillis()));
            }
            return new ActiveAlarm(i, type, calendar.getTimeInMillis(), calendar3.getTimeInMillis(), z);
        }
        // An unknown id yields the same empty alarm with zero times.
        return new ActiveAlarm(i, 0, 0L, 0L, 24);
    }

    /**
     * Normalises the day count before delegating: a non-positive argument is replaced by
     * AppUtils.getDayDifference for the item, and a result that is still not positive becomes 1.
     * The list and type go to com.bumptech.glide.e_2.C with a final argument of 2.
     */
    public static final List buildReminderList(Context context, ChallengeItem challenge, List list, int days) {
        Checks.checkParameter("reminderData", challenge);
        if (days <= 0) {
            days = AppUtils.getDayDifference(challenge);
        }
        if (days <= 0) {
            days = 1;
        }
        return com.bumptech.glide.e_2.C(context, list, challenge.type, days, 2);
    }

    /**
     * Loads the item by id and builds its reminder texts. Any exception is logged and yields
     * DefaultWeekdays.EMPTY; an unknown id reaches buildReminderItems as null, which also returns
     * EMPTY.
     */
    public static final List loadReminders(Context context, int i) {
        try {
            if (com.bumptech.glide.d_2.a == null) {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                Context context2 = com.bumptech.glide.c.c();
                com.bumptech.glide.d_2.a = new AppDatabase(context2, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase = com.bumptech.glide.d_2.a;
            Checks.checkNotNull(appDatabase);
            return buildReminderItems(context, appDatabase.getItemById(i));
        } catch (Exception unused) {
            CrashReporter.logError();
            return DefaultWeekdays.EMPTY;
        }
    }

    /**
     * Returns the texts to show for an item. With empty text it pools all of the type's own
     * questions plus its built-in option labels and picks from them by type. With non-empty text
     * it returns only the selected own questions followed by AppUtils.getSelectedStrings for that
     * text, unshuffled. A null item, or any exception after logging, gives DefaultWeekdays.EMPTY.
     */
    public static final List buildReminderItems(Context context, ChallengeItem challenge) {
        DefaultWeekdays reminders = DefaultWeekdays.EMPTY;
        try {
            if (com.bumptech.glide.d_2.a == null) {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                Context context2 = com.bumptech.glide.c.c();
                com.bumptech.glide.d_2.a = new AppDatabase(context2, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase = com.bumptech.glide.d_2.a;
            Checks.checkNotNull(appDatabase);
            if (challenge != null) {
                String text = challenge.text;
                int type = challenge.type;
                if (text.length() == 0) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = ((ArrayList) appDatabase.getOwnQuestions(type)).iterator();
                    while (it.hasNext()) {
                        arrayList.add(((OwnQuestionData) it.next()).question);
                    }
                    arrayList.addAll(java.util.Arrays.asList(AppUtils.getOptionLabels(context, type)));
                    // Type 12 shows a consecutive window of questions that advances each day.
                    // Today's start index is saved under a key ending in today's date, so repeated
                    // calls on the same day return the same window; without that key the running
                    // index left by the previous day is used.
                    if (type == 12) {
                        String formatDate = AppUtils.formatDate(System.currentTimeMillis());
                        int i = AppUtils.getPreferences(context).getInt("KNOW_YOUR_SELF_DATE".concat(formatDate), -1);
                        int questionsCount = AppUtils.getQuestionsCount(context, type);
                        int start = 0;
                        if (i < 0) {
                            i = AppUtils.getPreferences(context).getInt("RANDOM_KNOW_MYSELF_BETTER_QUESTIONS_INDEX", 0);
                        }
                        // Example: 3 questions per day, running index 5, 10 texts gives window
                        // 5..7; today's key stores 5 and the running index becomes 8. The next day
                        // end would be 10, past the list, so the all-shown flag is set and the
                        // window restarts at 0..2 with the running index 3.
                        int end = questionsCount + i - 1;
                        if (end >= arrayList.size()) {
                            AppUtils.putBooleanPref(context, "IS_ALL_KNOW_MYSELF_BETTER_QUESTIONS_SHOWN", true);
                            end = questionsCount - 1;
                        } else {
                            start = i;
                        }
                        try {
                            IntRange range = new IntRange(start, end);
                            // An empty range, such as a question count of 0, yields EMPTY; subList
                            // takes end + 1 because the range is inclusive.
                            List copyRange = range.isEmpty() ? DefaultWeekdays.EMPTY : ListUtils.copyRange(arrayList.subList(start, range.getLast() + 1));
                            AppUtils.putIntPref(start, context, "KNOW_YOUR_SELF_DATE".concat(formatDate));
                            AppUtils.putIntPref(end + 1, context, "RANDOM_KNOW_MYSELF_BETTER_QUESTIONS_INDEX");
                            return copyRange;
                        } catch (Exception unused) {
                            return ListUtils.takeFirstN(questionsCount, shuffled(arrayList));
                        }
                    }
                    // 3001 and 3006 go through buildReminderList with -1 so the day difference is
                    // used; 3002 to 3005 pick one random text and 3007 picks eight.
                    switch (type) {
                        case 3001:
                            return buildReminderList(context, challenge, arrayList, -1);
                        case 3002:
                            return ListUtils.takeFirstN(1, shuffled(arrayList));
                        case 3003:
                            return ListUtils.takeFirstN(1, shuffled(arrayList));
                        case 3004:
                            return ListUtils.takeFirstN(1, shuffled(arrayList));
                        case 3005:
                            return ListUtils.takeFirstN(1, shuffled(arrayList));
                        case 3006:
                            return buildReminderList(context, challenge, arrayList, -1);
                        case 3007:
                            return ListUtils.takeFirstN(8, shuffled(arrayList));
                        default:
                            switch (type) {
                                // 3014 and 3015 delegate like buildReminderList but with a final
                                // argument of 1, still forcing the day count to at least 1.
                                case 3014:
                                case 3015:
                                    int dayDifference = AppUtils.getDayDifference(challenge);
                                    if (dayDifference <= 0) {
                                        dayDifference = 1;
                                    }
                                    return com.bumptech.glide.e_2.C(context, arrayList, type, dayDifference, 1);
                                default:
                                    // All other types pick AppUtils.getQuestionsCount random
                                    // texts.
                                    return ListUtils.takeFirstN(AppUtils.getQuestionsCount(context, type), shuffled(arrayList));
                            }
                    }
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = ((ArrayList) appDatabase.getOwnQuestions(type)).iterator();
                    while (it2.hasNext()) {
                        OwnQuestionData ownQuestionData = (OwnQuestionData) it2.next();
                        if (ownQuestionData.selected) {
                            arrayList2.add(ownQuestionData.question);
                        }
                    }
                    arrayList2.addAll(AppUtils.getSelectedStrings(type, context, text));
                    return arrayList2;
                }
            }
            return reminders;
        } catch (Exception unused2) {
            CrashReporter.logError();
            return reminders;
        }
    }

    /**
     * True on API 31 and up, or on an API 30 preview build (codename other than REL) whose
     * codename sorts at or after S when uppercased. The comparison is by string, so a codename
     * such as T also passes.
     */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 && !"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("S".toUpperCase(Locale.ROOT)) >= 0;
    }

    /**
     * Same pattern as isAtLeastS for API 33, or an API 32 preview build whose uppercased codename
     * sorts at or after TIRAMISU.
     */
    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 32 && !"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
    }

    /**
     * True for a font scale of 1.3 or more; 1.0 is the default scale.
     */
    public static boolean hasLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static String formatTemplate(String template, Object... args) {
        int i = 0;
        // Replaces every argument in the passed array with its string form, so a caller's array is
        // changed; null becomes the text null.
        for (int i2 = 0; i2 < args.length; i2++) {
            Object obj2 = args[i2];
            if (obj2 == null) {
                obj2 = "null";
            } else {
                try {
                    obj2 = obj2.toString();
                } catch (Exception e) {
                    String name = obj2.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj2));
                    StringBuilder sb = new StringBuilder(hexString.length() + name.length() + 1);
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String sb2 = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(String.valueOf(sb2)), (Throwable) e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb3 = new StringBuilder(name2.length() + 9 + String.valueOf(sb2).length());
                    sb3.append("<");
                    sb3.append(sb2);
                    sb3.append(" threw ");
                    sb3.append(name2);
                    sb3.append(">");
                    obj2 = sb3.toString();
                }
            }
            args[i2] = obj2;
        }
        // Capacity estimate of 16 characters per argument plus the template length; the builder
        // grows if needed.
        StringBuilder sb4 = new StringBuilder((args.length * 16) + template.length());
        int i3 = 0;
        int indexOf;
        while (i < args.length && (indexOf = template.indexOf("%s", i3)) != -1) {
            sb4.append(template, i3, indexOf);
            sb4.append(args[i]);
            i++;
            i3 = indexOf + 2;
        }
        sb4.append(template, i3, template.length());
        if (i < args.length) {
            sb4.append(" [");
            sb4.append(args[i]);
            for (int i4 = i + 1; i4 < args.length; i4++) {
                sb4.append(", ");
                sb4.append(args[i4]);
            }
            sb4.append(']');
        }
        return sb4.toString();
    }

    /**
     * Wraps Collections.singletonList, whose one-element list rejects add, remove and set.
     */
    public static List singletonListOf(Object value) {
        List singletonList = Collections.singletonList(value);
        Checks.checkExpressionValue("singletonList(...)", singletonList);
        return singletonList;
    }

    /**
     * Only a fully unlinked segment may be pooled; otherwise IllegalArgumentException is thrown.
     * Shared segments, which wrap an array passed in by a caller, are never pooled. Under the
     * class lock the segment is pushed onto the pool with pos and limit reset, unless that would
     * take the pool past 65536 bytes, in which case it is simply not kept.
     */
    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        } else if (segment.shared) {
        } else {
            synchronized (FileUtils.class) {
                long j = poolByteCount + 8192;
                if (j > 65536) {
                    return;
                }
                poolByteCount = j;
                segment.next = pool;
                segment.limit = 0;
                segment.pos = 0;
                pool = segment;
            }
        }
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onCleared() {
    }

    /**
     * Stores the owner as a view tag under the AndroidX saved-state owner key, where that
     * library's lookup reads it; passing null clears the tag.
     */
    public static final void setSavedStateOwner(View view, SavedStateRegistryOwner savedStateOwner) {
        Checks.checkParameter("<this>", view);
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }

    /**
     * Only a MaterialShapeDrawable background takes the elevation; any other background, or none,
     * is left alone.
     */
    public static void setBackgroundElevation(ViewGroup element, float f) {
        Drawable background = element.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(f);
        }
    }

    /**
     * Sums the elevation of every ancestor that is a View, stopping at the first non-View parent,
     * and hands the total to the shape as its parent elevation. Example: parents at 2 and 4 give
     * 6. Nothing happens when the overlay is disabled.
     */
    public static void updateElevationOffset(View view, MaterialShapeDrawable shape) {
        if (shape.isElevationOverlayEnabled()) {
            float f = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View view2 = (View) parent;
                f += ViewCompat.getElevation(view2);
            }
            shape.setParentAbsoluteElevation(f);
        }
    }

    /**
     * Applies updateElevationOffset to the view's own MaterialShapeDrawable background, if it has
     * one.
     */
    public static void updateElevation(ViewGroup element) {
        Drawable background = element.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateElevationOffset(element, (MaterialShapeDrawable) background);
        }
    }
}
