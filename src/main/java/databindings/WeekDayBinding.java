/*
 * Abstract data binding for the week-day layout; the concrete subclass writes viewModel in
 * setViewModel and refreshes the day boxes.
 */
package databindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.focus.viewmodel.ScheduleViewModel;

/**
 * Data binding of someday_reminder_select_week_day_fragment: one box per week day, bound both
 * ways to the day flags of a ScheduleViewModel.
 */
public abstract class WeekDayBinding extends ViewDataBinding {
    public ScheduleViewModel viewModel;

    protected WeekDayBinding(View root) {
        // No binding component is passed, and one local observable field slot is reserved, used by
        // the bound view model.
        super(null, root, 1);
    }

    public abstract void setViewModel(ScheduleViewModel viewModel);
}
