/*
 * One click listener class for several buttons of the task info fragment, dispatching on the
 * action code fixed at construction. Code 0 requests storage permission, 1 opens the date picker,
 * and any other code opens the time picker.
 */
package app.someday.ui;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import app.themes.BackgroundImageActivity;
import app.focus.viewmodel.HistoryViewModel;

import runtime.Checks;

public final class TaskInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SomedayTaskInfoFragment fragment;

    public TaskInfoClickListener(SomedayTaskInfoFragment generateNewTaskHistory, int i) {
        this.action = i;
        this.fragment = generateNewTaskHistory;
    }

    @Override
    public final void onClick(View view) {
        SomedayTaskInfoFragment generateNewTaskHistory = this.fragment;
        switch (this.action) {
            case 0:
                Checks.checkNotNullParameter("this$0", generateNewTaskHistory);
                // Only a BackgroundImageActivity host is asked for permission; with any other host
                // the click does nothing.
                if (generateNewTaskHistory.requireActivity() instanceof BackgroundImageActivity) {
                    ((BackgroundImageActivity) generateNewTaskHistory.requireActivity()).requestStoragePermission();
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter("this$0", generateNewTaskHistory);
                HistoryViewModel viewModel = generateNewTaskHistory.viewModel;
                // The fragment's viewModel must be set before the button is clicked, or an
                // uninitialized-property exception is thrown.
                if (viewModel == null) {
                    Checks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Only an explicit FALSE switches to view mode first. A null flag fails the
                // equality check, so the picker opens without that switch.
                if (Checks.areEqual(viewModel.getFlag(), Boolean.FALSE)) {
                    generateNewTaskHistory.showViewMode();
                }
                generateNewTaskHistory.showDatePicker(false);
                return;
            default:
                Checks.checkNotNullParameter("this$0", generateNewTaskHistory);
                HistoryViewModel viewModel2 = generateNewTaskHistory.viewModel;
                if (viewModel2 == null) {
                    Checks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Same view-mode switch as action 1, but it comes before the time picker instead
                // of the date picker.
                if (Checks.areEqual(viewModel2.getFlag(), Boolean.FALSE)) {
                    generateNewTaskHistory.showViewMode();
                }
                generateNewTaskHistory.showTimePicker();
                return;
        }
    }
}
