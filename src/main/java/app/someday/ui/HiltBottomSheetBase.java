/*
 * Supplies Hilt wiring for a bottom sheet fragment. On attach it creates a context wrapper tied to
 * this fragment, then resolves the generated component once and pulls the advertising manager from
 * it. The component manager is built lazily under a lock, and the wrapper is built on first need
 * and reused. Both getContext and the layout inflater hand out wrapped contexts. The casts in the
 * injection steps require the concrete subclass to be SomedayBottomSheetFragment.
 */
package app.someday.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.settings.AppUtils;

import base.BaseFragment;

import app.mainui.FragmentComponent;
import ui.AdvertisingManager;
import components.GeneratedComponentOwner;

public abstract class HiltBottomSheetBase extends BaseFragment implements GeneratedComponentOwner {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponent;
    public final Object generatedComponentLock = new Object();
    /**
     * Guards injection so that running both onAttach overloads for one attach resolves the
     * component only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Rejects reattaching to a different activity: an existing wrapper must resolve to the
        // same activity, and a null wrapper passes on first attach.
        AppUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SomedayBottomSheetFragmentInjector injector = (SomedayBottomSheetFragmentInjector) generatedComponent();
            SomedayBottomSheetFragment fragment = (SomedayBottomSheetFragment) this;
            // The dependency is resolved, but this fragment keeps no reference to it.
            AdvertisingManager advertisingManager = (AdvertisingManager) ((FragmentComponent) injector).singletonComponent.advertisingManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SomedayBottomSheetFragmentInjector injector = (SomedayBottomSheetFragmentInjector) generatedComponent();
            SomedayBottomSheetFragment fragment = (SomedayBottomSheetFragment) this;
            // The dependency is resolved, but this fragment keeps no reference to it.
            AdvertisingManager advertisingManager = (AdvertisingManager) ((FragmentComponent) injector).singletonComponent.advertisingManagerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater L = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned clone get the wrapper as their context instead of
        // the plain one.
        return L.cloneInContext(FragmentComponentManager.createContextWrapper(L, this));
    }

    @Override
    public final Object generatedComponent() {
        Object objLock;
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps two threads from each creating a manager.
        if (this.generatedComponent == null) {
            objLock = this.generatedComponentLock;
            synchronized (objLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix setting is read once, together with the wrapper, and from then on governs
            // getContext.
            this.disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no base context, unless the fix is disabled. With it
        // disabled, a detached fragment still gets the wrapper made earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
