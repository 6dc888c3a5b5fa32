/*
 * One class serves several roles, chosen by index. MenuClickListener passes index 0 to
 * showBatteryOptimizationDialog, and the remaining slots match those of ActivityViewModelSource
 * shifted up by one.
 */
package app.challenge.listeners;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.themes.contract.ThemeValueProvider;
import kotlin.Unit;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 saves the challenge; the other indices supply the store, creation
 * extras and factory of the host activity.
 */
public final class MainFragmentCallback extends Lambda implements ThemeValueProvider {
    public final int index;
    public final ChallengeConfirmFragment fragment;
    public MainFragmentCallback(final ChallengeConfirmFragment fragment, final int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final Object provideValue() {
        // Index 4 goes to the store, 5 to the creation extras, and 3 or any value above 5 to the
        // factory. The store and the factory pass through Checks.checkValue first, and
        // requireActivity throws if the fragment is detached.
        switch (this.index) {
            case 0: {
                this.fragment.saveChallenge();
                return Unit.INSTANCE;
            }
            case 1:
            case 4: {
                final ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Checks.checkValue("requireActivity().viewModelStore", store);
                return store;
            }
            case 2:
            case 5: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                final ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }
}
