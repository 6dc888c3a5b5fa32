/*
 * Gives a fragment a component-manager context wrapper and runs a one-time injection when it is
 * attached. Both onAttach overloads create the wrapper lazily and then inject. getContext and
 * onGetLayoutInflater hand out the wrapper, so code and inflated views see it instead of the plain
 * host context. The Activity overload also checks that an existing wrapper belongs to the same
 * activity.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.settings.AppUtils;
import ui.BaseFragment;

public abstract class HiltBaseFragment extends BaseFragment {
    /**
     * Created once per fragment instance and never cleared, so it outlives later attaches.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after the plain host context has become
     * null.
     */
    public boolean hasHiltContext;
    /**
     * Guards inject so repeated onAttach calls run the injection body only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        boolean sameActivity;
        // With no wrapper yet, the check passes. Otherwise it fails when the wrapper's activity
        // differs from the one now attaching.
        if (componentManager != null && FragmentComponentManager.findActivity(componentManager) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated by this fragment receive the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Casts the generated component and this fragment to the affirmations types, so any
            // other kind of fragment fails the cast here.
            AffirmationsFragmentInjector injector = (AffirmationsFragmentInjector) this.generatedComponent();
            DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) this;
            // getClass() on the injector throws NullPointerException if the component is null.
            injector.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.hasHiltContext = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the flag is false. Otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
}
