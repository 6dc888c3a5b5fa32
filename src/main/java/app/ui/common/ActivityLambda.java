/*
 * Adapts a fragment's host activity to a zero-argument value supplier, with kind choosing what
 * provideValue does. Kind 0 starts QuestionActivity and returns Unit, kind 1 returns the
 * activity's ViewModelStore, and kind 2 returns its default creation extras. Every other kind
 * returns its default view-model factory. Every branch goes through requireActivity, so
 * provideValue must run only while the fragment is attached.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsSelectionFragment;

import app.themes.contract.ThemeValueProvider;
import kotlin.jvm.internal.Lambda;
import activities.QuestionActivity;
import kotlin.Unit;

public final class ActivityLambda extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final DailyPositiveAffirmationsSelectionFragment fragment;

    public ActivityLambda(DailyPositiveAffirmationsSelectionFragment fragment, int kind) {
        // Arity 0 marks the lambda as taking no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provideValue() {
        switch (this.kind) {
            case 0: {
                Context context = this.fragment.requireActivity();
                int mode = QuestionActivity.MODE;
                Context activity = this.fragment.requireActivity();
                context.startActivity(new Intent(activity, QuestionActivity.class));
                return Unit.INSTANCE;
            }
            case 1: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind yields the factory
            // rather than an error.
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
