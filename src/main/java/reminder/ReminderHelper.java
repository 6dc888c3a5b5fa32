/*
 * A static entry point that reschedules an item by id through AlarmScheduler, passing false and -1
 * for both time parts and returning the scheduler's long unchanged.
 */
package reminder;

import android.content.Context;

import app.util.AlarmScheduler;

/** Reschedules the alarm of one stored reminder or challenge. */
public final class ReminderHelper {
    private ReminderHelper() {
    }

    /** Sets the item's next alarm from its stored times (-1: no chosen time of day). */
    public static long refresh(Context context, int itemId) {
        return AlarmScheduler.scheduleReminderAlarm(context, itemId, false, -1, -1);
    }
}
