// Stands for androidx.activity.FullyDrawnReporter, a library internal merged into the app.
package androidx.activity;

/**
 * Holder for a one-shot report Runnable that a() runs.
 */
public final class j_2 {
    /** Reports the activity fully drawn; cleared once it ran. */
    public Runnable report;

    /** The posted report: runs the report once. */
    public static void a(j_2 reporter) {
        Runnable report = reporter.report;
        if (report != null) {
            // Cleared before running, so a repeated or reentrant call finds null and the report
            // runs at most once.
            reporter.report = null;
            report.run();
        }
    }
}
