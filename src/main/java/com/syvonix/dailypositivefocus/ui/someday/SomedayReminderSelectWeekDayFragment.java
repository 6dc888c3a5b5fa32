/*
 * Dialog fragment that inflates a data-bound week-day layout and binds it to the activity's
 * ScheduleViewModel, so the dialog and its host share one view-model instance. The binding is
 * created in onCreateView and must exist before onViewCreated sets the view model. The dialog
 * theme follows the saved theme index.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import databindings.WeekDayBinding;

import runtime.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.focus.viewmodel.ScheduleViewModel;

import app.settings.AppUtils;

import providers.ViewModelProviderHelper;

public final class SomedayReminderSelectWeekDayFragment extends DialogFragment {
    public WeekDayBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        LayoutInflater q = getLayoutInflater();
        // Uses the fragment's own inflater with no parent, not the inflater and container passed
        // in.
        WeekDayBinding weekDayBinding = DataBindingUtil.inflate(q, 2131558603, null, false);
        Checks.checkNotNullExpressionValue("inflate(...)", weekDayBinding);
        this.binding = weekDayBinding;
        View view = weekDayBinding.getRoot();
        Checks.checkNotNullExpressionValue("getRoot(...)", view);
        return view;
    }

    @Override
    public final int getTheme() {
        int themeIndex = AppUtils.getThemeIndex(requireContext());
        // Index 1 and 2 map to their own dialog themes; 0 and any other value get 2132017439, e.g.
        // 3 falls through to it.
        return themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? 2132017439 : 2132017440 : 2132017438 : 2132017439;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", view);
        // Scoped to requireActivity() rather than this fragment, so choices made in the dialog
        // reach other screens of the same activity.
        ScheduleViewModel scheduleViewModel = (ScheduleViewModel) new ViewModelProviderHelper(requireActivity()).get(ScheduleViewModel.class);
        WeekDayBinding weekDayBinding = this.binding;
        if (weekDayBinding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        weekDayBinding.setViewModel(scheduleViewModel);
    }
}
