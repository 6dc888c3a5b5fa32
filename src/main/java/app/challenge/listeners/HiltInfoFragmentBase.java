/*
 * Hilt support for the challenge info bottom sheet. It lazily wraps the base context in a
 * component-aware ContextWrapper, creates one FragmentComponentManager under a lock, and runs the
 * injection step once. The inflater, getContext and the default view-model factory are all routed
 * through the wrapper or the component. Both onAttach overloads do the same one-time work, and the
 * Activity overload also enforces that a reattach comes from the same activity.
 */
package app.challenge.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentOwner;
import app.settings.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInfoFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentOwner {
    /**
     * Despite its name, componentManager holds the context wrapper; the manager itself is kept in
     * generatedComponent.
     */
    public ContextWrapper componentManager;
    public boolean componentInjected;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if an earlier attach built the wrapper for a different activity.
        AppUtils.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectContextIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // Requires the runtime class to be ChallengeInfoFragment; any other subclass throws
            // ClassCastException on the first attach.
            ChallengeInfoFragmentInjector injector = (ChallengeInfoFragmentInjector) this.componentGenerated();
            ChallengeInfoFragment challengeInfoFragment = (ChallengeInfoFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.injectContextIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ChallengeInfoFragmentInjector injector = (ChallengeInfoFragmentInjector) this.componentGenerated();
            ChallengeInfoFragment challengeInfoFragment = (ChallengeInfoFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this sheet get a context that wraps the Hilt component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object componentGenerated() {
        // The volatile read plus the locked recheck mean only one manager is ever stored, even
        // under racing first calls.
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return componentGenerated();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false this returns null; in every other case it
        // returns the wrapper, building it on first use.
        if (super.getContext() == null && !this.componentInjected) {
            return null;
        }
        this.injectContextIfNeeded();
        return this.componentManager;
    }

    /**
     * Only the first call with a null wrapper does any work; later calls keep the first wrapper
     * and flag even if the base context changes.
     */
    public final void injectContextIfNeeded() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }
}
