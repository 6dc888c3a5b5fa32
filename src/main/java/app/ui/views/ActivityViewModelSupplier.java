/*
 * Supplies, on demand, one of the three pieces a ViewModelProvider needs to scope a view model to
 * the questions fragment's host activity: its ViewModelStore, its default creation extras or its
 * default factory. The kind given at construction selects which piece provideValue returns, and
 * arity 0 matches a no-argument supplier.
 */
package app.ui.views;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

import app.themes.contract.ThemeValueProvider;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSupplier extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final DailyPositiveQuestionsFragment fragment;

    public ActivityViewModelSupplier(DailyPositiveQuestionsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provideValue() {
        int i = this.kind;
        DailyPositiveQuestionsFragment this$0 = this.fragment;
        // Kind 0 gives the store, kind 1 the extras, and any other value the factory. Each piece
        // is read from requireActivity(), so the view model is shared with the activity rather
        // than tied to the fragment.
        switch (i) {
            case 0:
                ViewModelStore store = this$0.requireActivity().getViewModelStore();
                Checks.checkNotNullExpressionValue("requireActivity().viewModelStore", store);
                return store;
            case 1:
                return this$0.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this$0.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
