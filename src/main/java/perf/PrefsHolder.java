/*
 * A mutable slot for SharedPreferences, null until something assigns it.
 */
package perf;

import android.content.SharedPreferences;

/** Holds the performance-monitoring preferences, opened lazily (DispatchRunnable kind 10). */
public final class PrefsHolder {
    public SharedPreferences prefs;
}
