package app.journey.ui;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.u_2;

import challenge.DatePickerListener;
import app.challenge.listeners.ScreenClickListener;
import com.google.android.material.datepicker.v_2;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import pickers.DatePickerBuilder;
import runtime.Checks;
import app.themes.BackgroundImageActivity;

/**
 * One click handler for three fragment actions selected by the action code: 0 asks for storage
 * permission, 1 opens a date picker, any other value a time picker.
 */
public final class JourneyInfoClickListener implements View.OnClickListener {
    public final int action;
    public final JourneyInfoFragment fragment;

    public JourneyInfoClickListener(JourneyInfoFragment journeyInfoFragment, int i2) {
        this.action = i2;
        this.fragment = journeyInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                u_2 host = this.fragment;
                Checks.checkNotNullParameter("this$0", host);
                // The permission request happens only when the host activity is a
                // BackgroundImageActivity; otherwise the click does nothing.
                if (host.a0() instanceof BackgroundImageActivity) {
                    ((BackgroundImageActivity) host.a0()).requestStoragePermission();
                }
                break;
            case 1:
                JourneyInfoFragment journeyInfoFragment = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyInfoFragment);
                long timeInMillis = journeyInfoFragment.dateTime.getTimeInMillis();
                v_2 selector = new v_2();
                DatePickerBuilder builder = new DatePickerBuilder(selector);
                // The picker opens on the fragment's current date.
                builder.selection = timeInMillis;
                com.google.android.material.datepicker.m_2 datePicker = builder.build();
                DatePickerListener datePickerListener = new DatePickerListener(2, journeyInfoFragment);
                ListenerPair listenerPair = new ListenerPair(datePickerListener, 0);
                // The listener is registered before the dialog is shown so the first selection is
                // delivered.
                datePicker.F0.add(listenerPair);
                datePicker.q0(journeyInfoFragment.o(), com.google.android.material.datepicker.m_2.class.getCanonicalName());
                break;
            default:
                JourneyInfoFragment journeyInfoFragment2 = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyInfoFragment2);
                com.google.android.material.timepicker.l_2 timeModel = new com.google.android.material.timepicker.l_2(
                        DateFormat.is24HourFormat(journeyInfoFragment2.b0()) ? 1 : 0);
                // Hour and minute are reset to 0 first, then set from the fragment's date; 11 and
                // 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                timeModel.d(0);
                timeModel.c(0);
                timeModel.c(journeyInfoFragment2.dateTime.get(11));
                timeModel.d(journeyInfoFragment2.dateTime.get(12));
                com.google.android.material.timepicker.h_2 timePicker = new com.google.android.material.timepicker.h_2();
                // The picker reads its model and options from these argument keys; zeros select
                // default input mode, title, buttons and theme.
                Bundle bundle = new Bundle();
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
                bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
                bundle.putInt("TIME_PICKER_TITLE_RES", 0);
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
                timePicker.e0(bundle);
                ScreenClickListener screenClickListener = new ScreenClickListener(journeyInfoFragment2, 1, timePicker);
                timePicker.F0.add(screenClickListener);
                timePicker.q0(journeyInfoFragment2.s(), com.google.android.material.timepicker.h_2.class.getCanonicalName());
                break;
        }
    }
}
