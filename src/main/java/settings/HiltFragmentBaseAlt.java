package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import component.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i_2;
import sheet.BaseSheetFragment;
import app.settings.AppUtils;

/**
 * Same lifecycle as HiltFragmentBase, but the component and instance are cast to the battery
 * optimization types.
 */
public abstract class HiltFragmentBaseAlt extends BaseSheetFragment implements GeneratedComponentOwner {

    public volatile g_2 componentCache;
    public final Object componentLock;
    public i_2 componentManager;
    public boolean contextInjected;
    public boolean injected;

    public HiltFragmentBaseAlt() {
        injected = false;
        componentLock = new Object();
        contextInjected = false;
    }

    @Override
    public final void D(Activity activity) {
        // Marks the attach call as handled, as the superclass would.
        V = true;
        i_2 contextWrapper = componentManager;
        boolean sameActivity = false;
        // A null wrapper means first attach; otherwise the wrapped activity must be the one now
        // attaching.
        if (contextWrapper == null || g_2.b(contextWrapper) == activity) {
            sameActivity = true;
        }
        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Creates the wrapper before generatedComponent runs, so the component is built over the
        // wrapped context.
        injectIfNeeded();
        // The flag keeps injection to one pass when both D and E run on the same attach.
        if (!injected) {
            injected = true;
            // Injection has nothing to set; only the component and fragment types are checked.
            BatteryOptimizationFragmentInjector injector = (BatteryOptimizationFragmentInjector) generatedComponent();
            BatteryOptimizationFragment fragment = (BatteryOptimizationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void E(Context context) {
        // Called after the superclass so the host context is available for the wrapper.
        super.E(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            BatteryOptimizationFragmentInjector injector = (BatteryOptimizationFragmentInjector) generatedComponent();
            BatteryOptimizationFragment fragment = (BatteryOptimizationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over the volatile cache; only the first caller builds the
        // component.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new g_2(this);
                }
            }
        }
        return componentCache.e();
    }

    @Override
    public final V_2 f() {
        return com.bumptech.glide.d_2.l(this, super.f());
    }

    @Override
    public final Context p() {
        // With no host context the fragment reports none rather than wrapping null.
        if (super.p() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    /**
     * Runs once per instance; the wrapper then stays bound to the first host context.
     */
    public final void injectIfNeeded() {
        if (componentManager == null) {
            Context context = super.p();
            componentManager = new i_2(context, this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.p());
        }
    }
}
