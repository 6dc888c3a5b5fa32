/*
 * Acts as the Hilt-enabled base of the questions fragment: it wraps the fragment's context in a
 * Hilt component context, hands that wrapper out through getContext and the layout inflater, and
 * runs injection once when the fragment attaches. Both onAttach overloads end in
 * initComponentManager followed by inject, and the wrapper and injected flag are state shared
 * across those calls. The Activity overload also checks that a wrapper already made belongs to the
 * same activity.
 */
package app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

import ui.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.settings.AppUtils;

public abstract class InjectableFragment extends BaseFragment {
    public ContextWrapper componentManager;

    public boolean disableContextWrapper;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper componentManager = this.componentManager;
        // A first attach, with no wrapper yet, always passes; a later attach passes only if the
        // wrapper's activity is the one now given. The message reports a fragment being retained
        // across a different context.
        boolean check = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;

        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        AppUtils.checkState(check, message);

        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around the Hilt context wrapper, so views inflated by this
        // fragment see that wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void inject() {
        // The flag makes injection happen once, even though each onAttach overload calls inject.
        if (!injected) {
            injected = true;

            QuestionsFragmentInjector component = (QuestionsFragmentInjector) generatedComponent();
            DailyPositiveQuestionsFragment fragment = (DailyPositiveQuestionsFragment) this;
            component.getClass();
        }
    }

    public final void initComponentManager() {
        // The wrapper is created only on the first call, from the fragment's base context at that
        // moment; later calls keep it, which is why onAttach(Activity) checks that the activity
        // has not changed.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableContextWrapper = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment while the context fix is enabled; otherwise it makes
        // sure the wrapper exists and returns it instead of the plain context.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }
}
