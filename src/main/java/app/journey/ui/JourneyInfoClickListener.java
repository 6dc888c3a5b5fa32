/*
 * Click handler for the journey info screen whose behaviour is picked by the action code given at
 * construction. Code 0 asks the hosting activity for storage permission when it is a
 * BackgroundImageActivity, code 1 opens a Material date picker preset to the fragment's calendar
 * time, and any other code opens a Material time picker preset to the calendar's hour and minute.
 * Each picker's positive button passes the result to a listener built around the fragment.
 */
package app.journey.ui;

import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;

import challenge.DatePickerListener;
import app.challenge.listeners.ScreenClickListener;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import runtime.Checks;
import app.themes.BackgroundImageActivity;

public final class JourneyInfoClickListener implements View.OnClickListener {
    public final int action;
    public final JourneyInfoFragment fragment;

    public JourneyInfoClickListener(JourneyInfoFragment journeyInfoFragment, int i2) {
        this.action = i2;
        this.fragment = journeyInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 reaches the time picker branch, so it is also the fallback
        // for unknown codes.
        switch (this.action) {
            case 0:
                Fragment host = this.fragment;
                Checks.checkNotNullParameter("this$0", host);
                // With any other host activity this click does nothing.
                if (host.requireActivity() instanceof BackgroundImageActivity) {
                    ((BackgroundImageActivity) host.requireActivity()).requestStoragePermission();
                }
                break;
            case 1:
                JourneyInfoFragment journeyInfoFragment = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyInfoFragment);
                long timeInMillis = journeyInfoFragment.getCalendar().getTimeInMillis();
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setSelection(timeInMillis);
                MaterialDatePicker<Long> datePicker = builder.build();
                DatePickerListener datePickerListener = new DatePickerListener(2, journeyInfoFragment);
                // The date picker expects a MaterialPickerOnPositiveButtonClickListener, so the
                // DatePickerListener is wrapped in ListenerPair, which forwards the chosen
                // millisecond value.
                ListenerPair listenerPair = new ListenerPair(datePickerListener, 0);
                datePicker.addOnPositiveButtonClickListener(listenerPair);
                // Shown in the fragment's child fragment manager, tagged with the picker class's
                // canonical name.
                datePicker.show(journeyInfoFragment.getChildFragmentManager(), MaterialDatePicker.class.getCanonicalName());
                break;
            default:
                JourneyInfoFragment journeyInfoFragment2 = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyInfoFragment2);
                // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                        .setTimeFormat(DateFormat.is24HourFormat(journeyInfoFragment2.requireContext()) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                        .setHour(journeyInfoFragment2.getCalendar().get(11))
                        .setMinute(journeyInfoFragment2.getCalendar().get(12)).build();
                // The clock format above follows the device's 24-hour setting; ScreenClickListener
                // gets the fragment, code 1 and the built picker.
                ScreenClickListener screenClickListener = new ScreenClickListener(journeyInfoFragment2, 1, timePicker);
                timePicker.addOnPositiveButtonClickListener(screenClickListener);
                timePicker.show(journeyInfoFragment2.getParentFragmentManager(), MaterialTimePicker.class.getCanonicalName());
                break;
        }
    }
}
