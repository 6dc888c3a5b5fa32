/*
 * Lets the more-apps bottom sheet take part in Hilt injection by wrapping its context and building
 * its component lazily. On attach, injectIfNeeded wraps the host context once, then a one-shot
 * injection step runs, guarded by the injected flag. getContext and the layout inflater hand out
 * the wrapped context instead of the raw host. The component manager is created on first request
 * under double-checked locking and is then reused for the life of the fragment.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentOwner;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.settings.AppUtils;

public abstract class HiltFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentOwner {

    /**
     * Volatile, so that a thread which sees a non-null value in the unlocked check of
     * generatedComponent also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentCache;
    /**
     * Guards only the creation of componentCache.
     */
    public final Object componentLock;
    /**
     * The wrapped host context that getContext returns. It stays null until injectIfNeeded first
     * runs.
     */
    public ContextWrapper componentManager;
    /**
     * Set from AppUtils in injectIfNeeded. When it is true, getContext keeps returning the wrapper
     * even after the base context has become null.
     */
    public boolean contextInjected;
    /**
     * Ensures the injection block in either onAttach overload runs only once per instance.
     */
    public boolean injected;

    public HiltFragmentBase() {
        injected = false;
        componentLock = new Object();
        contextInjected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        boolean sameActivity = false;
        // The check passes on the first attach, when no wrapper exists yet, or when the activity
        // now attaching is the one the existing wrapper was built around. A different activity
        // makes checkState fail.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Injection has nothing to set; only the component and fragment types are checked.
            MoreAppsFragmentInjector injector = (MoreAppsFragmentInjector) generatedComponent();
            MoreAppsFragment fragment = (MoreAppsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must run after the superclass attach so super.getContext() already returns the host context.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            MoreAppsFragmentInjector injector = (MoreAppsFragmentInjector) generatedComponent();
            MoreAppsFragment fragment = (MoreAppsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment receive a context wrapped around this fragment, not the
        // bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the cache is set. The second read inside the lock
        // stops two racing threads from each creating a manager.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, or when the base context is gone and the flag is false, this returns null
        // without building a wrapper. Otherwise it creates the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    /**
     * Builds the wrapper once; it is kept until the instance is discarded, which is why a retained
     * fragment trips the check in onAttach.
     */
    public final void injectIfNeeded() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }
}
