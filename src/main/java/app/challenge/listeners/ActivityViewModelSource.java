/*
 * ChallengeSelectionFragment builds six instances, one per slot: indices 0, 1 and 2 feed its
 * ReminderViewModel lazy, and 3, 4 and 5 feed its ChallengeViewModel lazy. Each provideValue call
 * reads the host activity again instead of caching, so both view models are kept in the activity's
 * ViewModelStore rather than the fragment's.
 */
package app.challenge.listeners;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.themes.contract.ThemeValueProvider;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the store, creation extras and factory of the host activity
 * for the view models of ChallengeSelectionFragment.
 */
public final class ActivityViewModelSource extends Lambda implements ThemeValueProvider {
    public final int index;
    public final ChallengeSelectionFragment fragment;
    public ActivityViewModelSource(
            final ChallengeSelectionFragment fragment,
            final int index
    ) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final Object provideValue() {
        // Index 4 takes the second case and yields the creation extras, while 2, 5 or any other
        // value falls to the factory. requireActivity throws if the fragment is not attached, so
        // every index needs an attached host.
        switch (this.index) {
            case 0, 3 -> {
                final ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Checks.checkValue("requireActivity().viewModelStore", store);
                return store;
            }
            case 1, 4 -> {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default -> {
                final ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }
}
