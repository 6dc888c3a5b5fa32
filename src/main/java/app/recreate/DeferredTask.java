// Stands for androidx.core.app.ActivityRecreator's posted runnables, a library internal merged into the app.
package app.recreate;

import android.app.Application;

/** Mode 0 hands the token to the callbacks; mode 1 unregisters the callbacks again. */
public final class DeferredTask implements Runnable {
    private final Application application;
    private final ActivityLifecycleCallbacks callbacks;
    private final int mode;
    private final Object token;

    /**
     * This form stores no application, so it suits mode 0, which only writes the token.
     */
    public DeferredTask(ActivityLifecycleCallbacks callbacks, int mode, Object token) {
        this(null, callbacks, mode, token);
    }

    /**
     * The boolean argument is not stored, and the token is null. This form supplies the
     * application that mode 1 needs for unregistering.
     */
    public DeferredTask(Application application, ActivityLifecycleCallbacks callbacks, int mode, boolean unused) {
        this(application, callbacks, mode, null);
    }

    private DeferredTask(Application application, ActivityLifecycleCallbacks callbacks, int mode, Object token) {
        this.application = application;
        this.callbacks = callbacks;
        this.mode = mode;
        this.token = token;
    }

    @Override
    public void run() {
        // Mode 0 copies the token into the callbacks' token field; any other mode unregisters.
        if (mode == 0) {
            callbacks.token = token;
        } else {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
