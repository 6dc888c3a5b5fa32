/*
 * Writes the baseline profile on a new named thread, away from the thread that runs this task. The
 * thread captures only the application context.
 */
package startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The start-up work DispatchRunnable posts a few seconds after launch: the app's baseline profile
 * is written on a background thread.
 */
public final class JobSetupRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public JobSetupRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // With a null context the run does nothing.
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        new Thread(() -> ProfileInstaller.writeProfile(appContext), "ProfileInstaller").start();
    }
}
