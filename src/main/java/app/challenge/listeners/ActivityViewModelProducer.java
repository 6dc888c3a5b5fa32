/*
 * Supplies, on demand, one of three activity-scoped ViewModel inputs to a challenge info fragment,
 * so the fragment can share ViewModels with its host activity. The action code fixed at
 * construction picks the input. Each provideValue call reads it fresh through requireActivity(),
 * so it must run only while the fragment is attached.
 */
package app.challenge.listeners;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

import app.themes.contract.ThemeValueProvider;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProducer extends Lambda implements ThemeValueProvider {

    public final ChallengeInfoFragment fragment;
    public final int action;

    public ActivityViewModelProducer(ChallengeInfoFragment challengeInfoFragment, int i) {
        // Zero is the lambda arity, matching provideValue's empty parameter list.
        super(0);
        this.action = i;
        this.fragment = challengeInfoFragment;
    }

    @Override
    public final Object provideValue() {
        // Action 0 returns the ViewModelStore, 1 the default creation extras, and any other value
        // the default factory. The store and the factory are null-checked; the extras are returned
        // unchecked.
        switch (this.action) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Checks.checkNotNullExpressionValue("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }
}
