package app.challenge.listeners;

import runtime.Checks;
import app.runtime.Lambda;
import app.themes.contract.ThemeValueProvider;

/**
 * Supplies the activity's view model store, creation extras or factory, selected by index.
 */
public final class ChallengeDialogViewModelOwner extends Lambda implements ThemeValueProvider {
    /**
     * 0 selects the store, 1 the extras, any other the factory.
     */
    public final int index;
    public final ChallengeOptionsDialog owner;

    public ChallengeDialogViewModelOwner(ChallengeOptionsDialog owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object provideValue() {
        // All three come from the host activity, so the dialog shares the activity's
        // ChallengeViewModel.
        switch (this.index) {
            case 0:
                androidx.lifecycle.X_2 store = this.owner.a0().j();
                Checks.checkExpression("requireActivity().viewModelStore", store);
                return store;
            case 1:
                return this.owner.a0().g();
            default:
                androidx.lifecycle.V_2 factory = this.owner.a0().f();
                Checks.checkExpression("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }

}
