/*
 * Each instance answers one question about the fragment's host activity, chosen by kind. The
 * activity is read only when provideValue is called, so the call must come while the fragment is
 * attached. Used together, the three kinds yield a view model scoped to the activity and shared by
 * its fragments.
 */
package themelist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.themes.contract.ThemeValueProvider;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

/**
 * Supplies the activity-scoped pieces of a fragment's lazy view model (activityViewModels): kind 0
 * the activity's store, 1 its creation extras, any other value its default factory.
 */
public final class ViewModelOwnerSupplier extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final Fragment fragment;

    public ViewModelOwnerSupplier(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provideValue() {
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // A null store fails with the expression text "requireActivity().viewModelStore
                // must not be null".
                Checks.checkNotNullExpressionValue("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            }
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Any kind other than 0 or 1 returns the factory.
            default: {
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }
}
