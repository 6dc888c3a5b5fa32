/*
 * Hilt support for the challenges list fragment. It lazily builds a component-aware ContextWrapper
 * over the base context and runs the injection step once, both on attach. Unlike the dialog bases,
 * it keeps no component field of its own: componentGenerated and the injectIfNeeded hook are
 * inherited. Both onAttach overloads wrap the context before injecting.
 */
package app.challenge.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.settings.AppUtils;
import base.BaseFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltListFragmentBase extends BaseFragment {
    public ContextWrapper hiltContext;
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A reattach must come from the same activity the wrapper was made for, or the state check
        // fails.
        if (this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity) {
            sameContext = true;
        } else {
            sameContext = false;
        }
        AppUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is wrapped before injection, in the same order as the Context overload.
        this.initHiltContext();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ChallengesFragmentInjector injector = (ChallengesFragmentInjector) this.componentGenerated();
            ChallengesFragment challengesFragment = (ChallengesFragment) (Object) this;
            injector.getClass();
        }
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the flag is false; otherwise it returns the
        // wrapper, built lazily.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initHiltContext();
        return this.hiltContext;
    }
}
