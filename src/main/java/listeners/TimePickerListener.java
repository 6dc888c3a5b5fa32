/*
 * A click handler that holds a fragment and its time picker. Each click reads the hour and minute
 * the picker shows at that moment and passes them to SomedayTaskInfoFragment.updateTimeText.
 */
package listeners;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

/** The OK button of the task screen's time picker: the picked time goes to the fragment. */
public final class TimePickerListener implements View.OnClickListener {
    public final SomedayTaskInfoFragment fragment;
    public final MaterialTimePicker picker;

    public TimePickerListener(SomedayTaskInfoFragment fragment, MaterialTimePicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        fragment.updateTimeText(picker.getHour(), picker.getMinute());
    }
}
