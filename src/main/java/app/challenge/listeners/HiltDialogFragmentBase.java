/*
 * Hilt support for the confirm dialog. It wraps the fragment's base context in a component-aware
 * ContextWrapper, builds the fragment component once, and runs the injection step at most once per
 * instance. getContext, onGetLayoutInflater and the view-model factory all go through that wrapper
 * or component. The injected flag and the volatile component field keep these steps one-time
 * across repeated attaches.
 */
package app.challenge.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.settings.AppUtils;
import androidx.fragment.app.DialogFragment;
import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltDialogFragmentBase extends DialogFragment implements GeneratedComponentOwner {
    /**
     * Null until the first attach or getContext. contextInjected records
     * isFragmentContextFixDisabled for the base context at the moment the wrapper is made.
     */
    public ContextWrapper hiltContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A repeat attach must come from the same activity the wrapper was built for; otherwise
        // the state check fails.
        if (this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity) {
            sameContext = true;
        } else {
            sameContext = false;
        }
        AppUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        // The cast means only a ChallengeConfirmFragment may extend this base; any other subclass
        // throws ClassCastException here on the first attach.
        if (!this.injected) {
            this.injected = true;
            ChallengeDialogFragmentInjector injector = (ChallengeDialogFragmentInjector) this.componentGenerated();
            ChallengeConfirmFragment challengeDialogFragment = (ChallengeConfirmFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ChallengeDialogFragmentInjector injector = (ChallengeDialogFragmentInjector) this.componentGenerated();
            ChallengeConfirmFragment challengeDialogFragment = (ChallengeConfirmFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a component wrapper, so views inflated for this fragment see
        // the Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object componentGenerated() {
        // Double-checked locking: the volatile field and the lock make concurrent first calls
        // share a single FragmentComponentManager.
        if (this.componentHolder == null) {
            Object monitor = this.componentLock;
            synchronized (monitor) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return componentGenerated();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise it
        // returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.injectIfNeeded();
        return this.hiltContext;
    }
}
