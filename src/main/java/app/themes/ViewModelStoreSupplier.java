/*
 * Supplies the three values for the dialog fragment's view model lazy, each taken from the host
 * activity: kind 0 gives the ViewModelStore, kind 1 the default creation extras, and any other
 * kind the default factory. Because all three come from the activity, the resulting
 * ThemesViewModel lives in the activity's scope.
 */
package app.themes;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;
import app.themes.contract.ThemeValueProvider;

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
                // requireActivity throws if the fragment is not attached, so the lazy must first
                // be read after attach.
                ViewModelStore viewModelStore = themeDialogFragment.requireActivity().getViewModelStore();
                Checks.checkValue("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            case 1:
                themeDialogFragment = this.fragment;
                return themeDialogFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                themeDialogFragment = this.fragment;
                ViewModelProvider.Factory factory = themeDialogFragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
