// Stands for androidx.lifecycle.ProcessLifecycleOwner's counters and registry, a library internal merged into the app.
package androidx.lifecycle;

/**
 * Two int counters and two flags stored next to a LifecycleRegistry. It has no methods, so any
 * counting and event dispatch happen elsewhere.
 */
public final class F_2 {
    /** Started activities. */
    public int q;
    /** Resumed activities. */
    public int r;
    /** ON_PAUSE sent. */
    public boolean s;
    /** ON_STOP sent. */
    public boolean t;
    public LifecycleRegistry v;
}
