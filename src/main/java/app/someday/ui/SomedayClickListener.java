/*
 * One click listener class serving several buttons of the task editing fragment, with the
 * behaviour picked by the action code fixed at construction.
 */
package app.someday.ui;

import android.view.View;

import app.themes.BackgroundImageActivity;

import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

import runtime.Checks;

public final class SomedayClickListener implements View.OnClickListener {
    public final int action;
    public final ModifySomedayTaskFragment fragment;

    public SomedayClickListener(ModifySomedayTaskFragment generateNewTaskGeneral, int action) {
        this.action = action;
        this.fragment = generateNewTaskGeneral;
    }

    @Override
    public final void onClick(View view) {
        ModifySomedayTaskFragment generateNewTaskGeneral = this.fragment;
        switch (this.action) {
            case 0:
                Checks.checkNotNullParameter("this$0", generateNewTaskGeneral);
                // Action 0 asks the host for storage permission only when it is a
                // BackgroundImageActivity; any other host makes the click do nothing.
                // requireActivity throws if the fragment is not attached.
                if (generateNewTaskGeneral.requireActivity() instanceof BackgroundImageActivity) {
                    ((BackgroundImageActivity) generateNewTaskGeneral.requireActivity()).requestStoragePermission();
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter("this$0", generateNewTaskGeneral);
                generateNewTaskGeneral.showDatePicker(false);
                return;
            // Every code other than 0 and 1 opens the time picker.
            default:
                Checks.checkNotNullParameter("this$0", generateNewTaskGeneral);
                generateNewTaskGeneral.showTimePicker();
                return;
        }
    }
}
