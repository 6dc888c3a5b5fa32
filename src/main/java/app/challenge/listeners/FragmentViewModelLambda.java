/*
 * Supplies one of three parts of the host activity's view model setup, chosen by index. Each part
 * is read fresh from requireActivity() on every call.
 */
package app.challenge.listeners;

import androidx.fragment.app.Fragment;

import app.themes.contract.ThemeValueProvider;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's view model store (0), creation extras (1) or factory (other), so
 * the affirmation challenge history shares its view model with the activity.
 */
public final class FragmentViewModelLambda extends Lambda implements ThemeValueProvider {
    public final Fragment fragment;
    public final int index;

    public FragmentViewModelLambda(Fragment fragment, int index) {
        // Arity 0, since the value is supplied without arguments.
        super(0);
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object provideValue() {
        // Any index other than 0 or 1 yields the factory. requireActivity throws if the fragment
        // is not attached.
        switch (index) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
