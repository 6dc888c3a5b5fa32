/*
 * Serves the question-type fragment in two ways, chosen by the kind given at construction. One
 * kind opens QuestionActivity. The others supply the host activity's ViewModelStore, default
 * creation extras or default factory, which are what a ViewModelProvider needs to share a view
 * model with that activity.
 */
package app.ui.views;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;

import activities.QuestionActivity;
import app.themes.contract.ThemeValueProvider;
import kotlin.Unit;
import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class QuestionTypeViewModelSupplier extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final DailyPositiveSelectQuestionTypeFragment fragment;

    public QuestionTypeViewModelSupplier(DailyPositiveSelectQuestionTypeFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provideValue() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            // Kind 0 starts QuestionActivity from the host activity's own context and returns
            // Unit, since no value is needed.
            case 0:
                Context context = fragment.requireActivity();
                int i2 = QuestionActivity.state;
                Context activity = fragment.requireActivity();
                context.startActivity(new Intent(activity, QuestionActivity.class));
                return Unit.INSTANCE;
            // The numbering is shifted by one from ActivityViewModelSupplier: here kind 1 is the
            // store, kind 2 the extras and any other value the factory, so the same number means
            // different things in the two classes.
            case 1:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Checks.checkNotNullExpressionValue("requireActivity().viewModelStore", store);
                return store;
            case 2:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
