// Stands for androidx.activity.ComponentActivity's fully-drawn executor, a library internal merged into the app.
package androidx.activity;

/**
 * Holds one pending Runnable in the public mutable field r, which is null when none is pending.
 */
public final class h_2 {
    /** The runnable waiting for the next frame; cleared once it ran. */
    public Runnable r;
}
