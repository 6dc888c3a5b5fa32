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
 * Shared base for MoreAppsFragment, holding its lazily built component and a context wrapper;
 * injection runs at most once per instance.
 */
public abstract class HiltFragmentBase extends BaseSheetFragment implements GeneratedComponentOwner {

    public volatile g_2 componentCache;
    public final Object componentLock;
    public i_2 componentManager;
    public boolean contextInjected;
    public boolean injected;

    public HiltFragmentBase() {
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
        // A second attach with a different activity fails the state check, since the wrapper and
        // component were built for the first one.
        if (contextWrapper == null || g_2.b(contextWrapper) == activity) {
            sameActivity = true;
        }
        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before the component is requested, so the component sees the
        // wrapped context.
        injectIfNeeded();
        // D and E can both run on attach; the injected flag makes the second call skip injection.
        if (!injected) {
            injected = true;
            // Injection has nothing to set; only the component and fragment types are checked.
            MoreAppsFragmentInjector injector = (MoreAppsFragmentInjector) generatedComponent();
            MoreAppsFragment fragment = (MoreAppsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        // Must run after the superclass attach so super.p() already returns the host context.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            MoreAppsFragmentInjector injector = (MoreAppsFragmentInjector) generatedComponent();
            MoreAppsFragment fragment = (MoreAppsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Inflated views get a context tied to this fragment, not just the activity.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // component exists.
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
        // Before attach there is no host context, so null is returned instead of building a
        // wrapper around null.
        if (super.p() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    /**
     * Builds the wrapper once; it is kept until the instance is discarded, which is why a retained
     * fragment trips the check in D.
     */
    public final void injectIfNeeded() {
        if (componentManager == null) {
            Context context = super.p();
            componentManager = new i_2(context, this);
            // Read from the same host context just wrapped, so the flag matches the first attach.
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.p());
        }
    }
}
