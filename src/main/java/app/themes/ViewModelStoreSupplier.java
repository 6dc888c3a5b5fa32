package app.themes;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import runtime.Checks;
import intrinsics.Lambda;
import app.themes.contract.ThemeValueProvider;

/**
 * Supplies the activity-scoped pieces for the lazy view model: kind 0 the store, 1 the extras, any
 * other value the factory.
 */
public final class ViewModelStoreSupplier extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final ThemeDialogFragment fragment;

    public ViewModelStoreSupplier(ThemeDialogFragment themeDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = themeDialogFragment;
    }

    @Override
    public final Object provideValue() {
        ThemeDialogFragment themeDialogFragment;
        switch (this.kind) {
            case 0:
                themeDialogFragment = this.fragment;
                X_2 viewModelStore = themeDialogFragment.a0().j();
                Checks.checkValue("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            case 1:
                themeDialogFragment = this.fragment;
                return themeDialogFragment.a0().g();
            default:
                themeDialogFragment = this.fragment;
                V_2 factory = themeDialogFragment.a0().f();
                Checks.checkValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
