// Stands for androidx.core.os.TraceCompat's section calls, a library internal merged into the app.
package app.trace;

import androidx.core.os.TraceCompat;

/**
 * Static pass-through to TraceCompat with no instances. Each begin needs a matching end on the
 * same thread, since trace sections nest per thread.
 */
public final class TraceSection {
    private TraceSection() {
    }

    public static void begin(String name) {
        TraceCompat.beginSection(name);
    }

    public static void end() {
        TraceCompat.endSection();
    }
}
