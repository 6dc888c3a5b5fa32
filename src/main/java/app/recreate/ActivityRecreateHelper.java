// Stands for androidx.core.app.ActivityRecreator's statics, a library internal merged into the app.
package app.recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The reflective handles stay null here: they are not looked up, so a recreation below API 28 takes
 * the plain recreate() path.
 */
public final class ActivityRecreateHelper {
    /**
     * These handles start null and nothing here assigns them, so code that reads them must handle
     * null.
     */
    public static Class activityThreadClass;
    public static Field activityThreadField;
    public static Field tokenField;
    public static Method stopMethod;
    public static Method legacyStopMethod;
    public static Method relaunchMethod;
    /**
     * Bound to the main looper when the class is initialised, so runnables posted to it run on the
     * UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The private constructor leaves only the static fields for use.
     */
    private ActivityRecreateHelper() {
    }
}
