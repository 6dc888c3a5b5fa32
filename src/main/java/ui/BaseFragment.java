/*
 * Fragment base that ties itself to Hilt's per-fragment component. On attach it lazily wraps the
 * host context in a FragmentComponentManager context wrapper and then runs a one-time injection;
 * getContext returns that stored wrapper, and the layout inflater is cloned with a component-aware
 * wrapper as well. The component holder is created on first request under double-checked locking,
 * so concurrent callers share one instance.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import components.GeneratedComponentOwner;

public class BaseFragment extends Fragment implements GeneratedComponentOwner {
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean hasSuperContext;
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is cloned with the component-aware context, so views inflated by this
        // fragment see the wrapper rather than the plain host context.
        LayoutInflater originalInflater = super.onGetLayoutInflater(bundle);
        return originalInflater.cloneInContext(FragmentComponentManager.createContextWrapper(originalInflater, this));
    }

    public void inject() {
        if (!injected) {
            // The flag is set first, so repeat calls do nothing. The cast that follows throws
            // ClassCastException unless the generated component implements ComponentHolderMarker.
            injected = true;
            ((ComponentHolderMarker) generatedComponent()).getClass();
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and hasSuperContext is false. Once that
        // flag is true, the stored wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !hasSuperContext) {
            return null;
        }
        ensureContextManager();
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextManager = this.componentManager;
        // A wrapper kept from an earlier attach must belong to this same activity; attaching to a
        // different activity fails the state check with the given message.
        AppUtils.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // ensureContextManager and inject each guard themselves, so reaching them from this
        // overload and from onAttach(Activity) during one attach does no repeat work.
        ensureContextManager();
        inject();
    }

    public final void ensureContextManager() {
        // Built only once: the first call fixes both the wrapper and hasSuperContext, and later
        // attaches reuse them.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasSuperContext = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read lets callers skip the lock once the holder
        // exists, and the second check inside the lock stops two threads from creating separate
        // holders.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }
}
