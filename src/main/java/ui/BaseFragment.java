package ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.u_2;
import androidx.lifecycle.V_2;

import app.settings.AppUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i_2;

import components.GeneratedComponentOwner;

/**
 * Fragment base that wraps its context in a component manager and runs injection at most once per
 * instance.
 */
public class BaseFragment extends u_2 implements GeneratedComponentOwner {
    public i_2 componentManager;
    public volatile g_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean hasSuperContext;
    public boolean injected = false;

    /**
     * Clones the inflater into the wrapped context so views inflated here resolve through the
     * fragment's component.
     */
    @Override
    public LayoutInflater L(Bundle bundle) {
        LayoutInflater originalInflater = super.L(bundle);
        return originalInflater.cloneInContext(new i_2(originalInflater, this));
    }

    /**
     * The flag is set before the cast, so a later attach never repeats it. The cast throws
     * ClassCastException if the component is not a ComponentHolderMarker.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ComponentHolderMarker) generatedComponent()).getClass();
        }
    }

    @Override
    public Context p() {
        // Returns null only when there is no host context and ensureContextManager did not set
        // hasSuperContext.
        if (super.p() == null && !hasSuperContext) {
            return null;
        }
        ensureContextManager();
        return componentManager;
    }

    @Override
    public void D(Activity activity) {
        this.V = true;
        i_2 contextManager = this.componentManager;
        // A fragment re-attached to a different Activity would keep a manager bound to the old
        // one, so that case fails fast.
        AppUtils.checkState(contextManager == null || g_2.b(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        inject();
    }

    @Override // androidx.fragment.app.u_2
    public void E(Context context) {
        super.E(context);
        ensureContextManager();
        inject();
    }

    /**
     * Builds the wrapper once, from the host context at first attach; later attaches reuse it.
     */
    public final void ensureContextManager() {
        if (this.componentManager == null) {
            this.componentManager = new i_2(super.p(), this);
            this.hasSuperContext = AppUtils.isFragmentContextFixDisabled(super.p());
        }
    }

    @Override // androidx.fragment.app.u_2
    public final void O() {
        this.V = true;
    }

    @Override
    public void R() {
        this.V = true;
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked locking. componentHolder is volatile, so another thread never sees a
        // half-built holder.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new g_2(this);
                }
            }
        }
        return this.componentHolder.e();
    }

    @Override // androidx.fragment.app.u_2
    public final V_2 f() {
        return com.bumptech.glide.d_2.l(this, super.f());
    }
}
