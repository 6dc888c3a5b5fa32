/*
 * Serves the select-items fragment with the host activity's ViewModelStore, default creation
 * extras or default factory, or by opening QuestionActivity, with the kind fixed at construction
 * choosing which. The first three let a ViewModelProvider share a view model with the activity;
 * the last is a side effect that returns Unit.
 */
package app.ui.views;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectItemsFragment;

import activities.QuestionActivity;
import app.themes.contract.ThemeValueProvider;
import kotlin.Unit;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class SelectItemsViewModelSupplier extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final DailyPositiveSelectItemsFragment fragment;

    public SelectItemsViewModelSupplier(DailyPositiveSelectItemsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provideValue() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        // Kind 0 gives the store, 1 the extras and 2 the factory; any other kind opens the screen.
        // That ordering differs from QuestionTypeViewModelSupplier, where opening is kind 0.
        switch (i) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Checks.checkNotNullExpressionValue("requireActivity().viewModelStore", store);
                return store;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
            default:
                // Unlike the question-type supplier, the Intent is built from requireContext() and
                // started through the fragment itself rather than through its activity.
                int i2 = QuestionActivity.state;
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, QuestionActivity.class));
                return Unit.INSTANCE;
        }
    }
}
