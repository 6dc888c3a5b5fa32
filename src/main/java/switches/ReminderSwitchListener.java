/*
 * Acts on the task screen through the fragment's binding and view model. Checking the completed
 * switch unchecks the reminder switch, which also notifies any listener set on that switch.
 * Unchecking leaves the reminder as it is.
 */
package switches;

import android.widget.CompoundButton;

import app.database.SomedayTask;
import app.focus.viewmodel.HistoryViewModel;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

/**
 * The completed switch of the task screen: a completed task needs no reminder, so checking it
 * turns the reminder switch off; a change made while the task is shown read-only opens the edit
 * mode, as a tap on the date or time does.
 */
public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SomedayTaskInfoFragment fragment;
    public final SomedayTask task;
    public final int kind;

    public ReminderSwitchListener(SomedayTaskInfoFragment fragment, SomedayTask task, int kind) {
        this.fragment = fragment;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Skipped once the view is destroyed and binding is null.
        if (isChecked && fragment.binding != null) {
            fragment.binding.reminderSwitch.setChecked(false);
        }
        HistoryViewModel viewModel = fragment.viewModel;
        // Boolean.FALSE.equals treats a null flag as not false, so edit mode opens only when the
        // flag is exactly false.
        if (viewModel != null && Boolean.FALSE.equals(viewModel.getFlag())) {
            fragment.showViewMode();
        }
    }
}
