// Stands for androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks, a library internal merged into the app.
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * All seven lifecycle callbacks have empty bodies, so while registered this object reacts to no
 * event. Its state is the activity it was built for and a token written from outside.
 */
public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /** The token of the activity being recreated, set by DeferredTask mode 0. */
    public Object token;

    /**
     * The activity is fixed at construction.
     */
    public ActivityLifecycleCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
