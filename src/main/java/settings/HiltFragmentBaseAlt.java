/*
 * Gives BatteryOptimizationFragment Hilt wiring: a per-fragment context wrapper, a lazily built
 * component and a single injection pass. Either onAttach overload calls injectIfNeeded to wrap the
 * host context. It then casts the component and this instance to the battery optimization types
 * once, guarded by injected. getContext and onGetLayoutInflater expose the wrapper, and
 * generatedComponent creates its manager once under componentLock.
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

public abstract class HiltFragmentBaseAlt extends BottomSheetDialogFragment implements GeneratedComponentOwner {

    /**
     * Read without the lock on the fast path, so it must be volatile for other threads to see a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock;
    public ContextWrapper componentManager;
    public boolean contextInjected;
    /**
     * Shared by both onAttach overloads, so the cast-and-check block runs on whichever attach
     * comes first and never again.
     */
    public boolean injected;

    public HiltFragmentBaseAlt() {
        injected = false;
        componentLock = new Object();
        contextInjected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the activity behind the wrapper
        // must be the one now attaching, or checkState fails.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Injection has nothing to set; only the component and fragment types are checked.
            BatteryOptimizationFragmentInjector injector = (BatteryOptimizationFragmentInjector) generatedComponent();
            BatteryOptimizationFragment fragment = (BatteryOptimizationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrapping needs the host context that super.onAttach has just set. Called before that
        // point, super.getContext() could still be null.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component or this subclass is not of the
            // battery optimization types.
            BatteryOptimizationFragmentInjector injector = (BatteryOptimizationFragmentInjector) generatedComponent();
            BatteryOptimizationFragment fragment = (BatteryOptimizationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller that finds the cache empty while holding the lock creates the
        // manager. Later callers return through the unlocked path.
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
        // Returns null only when the base context is null and the flag set in injectIfNeeded is
        // false. In every other case it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    /**
     * Builds the wrapper only while componentManager is null, so the first base context seen is
     * kept for the life of the instance. contextInjected is fixed in the same step and does not
     * change afterwards.
     */
    public final void injectIfNeeded() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }
}
