/*
 * Supplies one of three values from the owning ChallengeOptionsDialog's activity, chosen by the
 * fixed index: its ViewModelStore for 0, its default creation extras for 1, and its default
 * ViewModelProvider.Factory for any other index. A view model built from these three producers is
 * kept in the activity's store rather than in the dialog's.
 */
package app.challenge.listeners;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;
import app.themes.contract.ThemeValueProvider;

/**
 * Supplies the activity's view model store, creation extras or factory, selected by index.
 */
public final class ChallengeDialogViewModelOwner extends Lambda implements ThemeValueProvider {
    public final int index;
    public final ChallengeOptionsDialog owner;

    public ChallengeDialogViewModelOwner(ChallengeOptionsDialog owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object provideValue() {
        // requireActivity throws IllegalStateException when the dialog is not attached, so each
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
