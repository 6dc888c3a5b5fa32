/*
 * Supplies Hilt wiring for a task fragment. Attaching creates a context wrapper tied to this
 * fragment, then injectOnce resolves the generated component and stores the advertising manager on
 * the fragment. The component manager is built lazily under a lock, and the wrapper is built on
 * first need and reused. getContext and the layout inflater both hand out wrapped contexts.
 * injectOnce casts this to SomedayTaskInfoFragment, so only that subclass can attach without a
 * ClassCastException.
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

import base.BaseTaskFragment;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import app.mainui.FragmentComponent;
import ui.AdvertisingManager;
import components.GeneratedComponentOwner;

public abstract class HiltFragmentBase extends BaseTaskFragment implements GeneratedComponentOwner {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponent;
    public final Object generatedComponentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A wrapper from an earlier attach must resolve to the same activity. The first attach
        // passes because the wrapper is still null.
        AppUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater L = super.onGetLayoutInflater(bundle);
        // The clone uses the wrapper as its context, so views inflated from it get the wrapped
        // context.
        return L.cloneInContext(FragmentComponentManager.createContextWrapper(L, this));
    }

    @Override
    public final Object generatedComponent() {
        Object objLock;
        if (this.generatedComponent == null) {
            objLock = this.generatedComponentLock;
            // The second null check under the lock stops two threads that both saw null from
            // creating two managers. The volatile field makes the finished manager visible to the
            // unlocked read.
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

    @Override
    public final Context getContext() {
        // With no base context this returns null unless the fix is disabled, in which case it
        // returns the wrapper created earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injected) {
            // The flag is set before resolving, so a second onAttach overload call for the same
            // attach skips injection.
            this.injected = true;
            SomedayTaskInfoFragmentInjector injector = (SomedayTaskInfoFragmentInjector) generatedComponent();
            ((SomedayTaskInfoFragment) this).advertisingManager = (AdvertisingManager) ((FragmentComponent) injector).singletonComponent.advertisingManagerProvider.get();
        }
    }
}
