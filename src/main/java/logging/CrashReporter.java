/*
 * Every logging method writes one logcat line under a fixed tag and formats its arguments with
 * Arrays.toString, so log("saved", 3) prints "[saved, 3]". The method name only picks the level:
 * debug for log, logDebug and logEvent; info for logInfo; error for logError, logException and
 * logFailure; warning for report.
 */
package logging;

import android.util.Log;

import java.io.File;
import java.util.Arrays;

import media.NoteRecord;

/** The app's debug log (logcat), and removal of the files of images that are no longer kept. */
public final class CrashReporter {
    private static final String TAG = "DailyPositiveFocus";

    private CrashReporter() {
    }

    public static void log(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logDebug(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logInfo(Object... values) {
        Log.i(TAG, Arrays.toString(values));
    }

    public static void logError(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }

    public static void logException(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }

    public static void logEvent(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logFailure(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }

    public static void report(Object... values) {
        Log.w(TAG, Arrays.toString(values));
    }

    /** Deletes both files of a stored image. */
    public static void remove(NoteRecord record) {
        // Each path is deleted on its own and the result of delete is ignored, so a null path or a
        // missing file is skipped without error.
        if (record.path != null) {
            new File(record.path).delete();
        }
        if (record.backupPath != null) {
            new File(record.backupPath).delete();
        }
    }
}
