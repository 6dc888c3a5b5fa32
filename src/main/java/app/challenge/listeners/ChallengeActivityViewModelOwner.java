/*
 * Supplies one of three values from the host fragment's activity, chosen by the fixed index: its
 * ViewModelStore for 0, its default creation extras for 1, and its default
 * ViewModelProvider.Factory for any other index. ChallengeOptionsFragment passes indexes 0, 1 and
 * 2 to createViewModelLazy, so its ChallengeViewModel is kept in the activity's store and not in
 * the fragment's.
 */
package app.challenge.listeners;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;
import app.themes.contract.ThemeValueProvider;

/**
 * Supplies the activity's view model store, creation extras or factory, selected by index.
 */
public final class ChallengeActivityViewModelOwner extends Lambda implements ThemeValueProvider {
    public final int index;
    public final ChallengeOptionsFragment owner;

    public ChallengeActivityViewModelOwner(ChallengeOptionsFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object provideValue() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so each
        // branch only works on an attached owner.
        switch (this.index) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                Checks.checkExpression("requireActivity().viewModelStore", store);
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkExpression("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }

}
