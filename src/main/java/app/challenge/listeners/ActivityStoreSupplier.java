/*
 * Supplies one of three values from the fragment's hosting activity, picked by kind: its
 * ViewModelStore, its default creation extras, or its default ViewModelProvider factory. Kinds 0–2
 * and 3–5 repeat the same three choices. This lets a host build two separate view-model lazies,
 * each resolved from the activity's store and factory rather than the fragment's.
 */
package app.challenge.listeners;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.themes.contract.ThemeValueProvider;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda implements ThemeValueProvider {

    /**
     * Picks the value: 0 and 3 give the store, 1 and 4 the creation extras, and 2 or any other
     * value the factory.
     */
    public final int kind;
    public final ChallengeHostFragment owner;

    public ActivityStoreSupplier(ChallengeHostFragment challengeHostFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = challengeHostFragment;
    }

    @Override
    public final Object provideValue() {
        // Every branch calls requireActivity(), which throws if the fragment is not attached, so
        // the view-model lazy may only read this while the fragment is attached.
        switch (kind) {
            case 0: {
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Checks.checkExpression("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            }
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkExpression("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
            case 3: {
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Checks.checkExpression("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            }
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkExpression("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }
}
