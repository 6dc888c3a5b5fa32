/*
 * Shows a time picker for one of the two reminder times. It reads the start or end time from the
 * activity's ChallengeViewModel and writes the choice back there on next. The second_time argument
 * picks which pair of fields is used and which header is shown.
 */
package app.challenge.listeners;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.R;

import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;

/**
 * Setup step: the time of the first reminder, or of the second ("second_time") for a challenge
 * reminded twice a day. Next goes on to the second time, the affirmations of a maker challenge,
 * or the confirm step.
 */
public final class TimePickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, or without the flag, this is the first time.
        boolean secondTime = getArguments() != null && getArguments().getBoolean("second_time");
        ChallengeViewModel model = new ViewModelProvider(requireActivity()).get(ChallengeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_challenge_time, container, false);
        TimePicker picker = view.findViewById(R.id.challenge_time_picker);
        // Follows the device's 12-hour or 24-hour setting.
        picker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
        picker.setHour(secondTime ? model.endHour : model.startHour);
        picker.setMinute(secondTime ? model.endMinute : model.startMinute);
        ((TextView) view.findViewById(R.id.challenge_time_header))
                .setText(secondTime ? R.string.challenge_time_second : R.string.challenge_time_first);
        view.findViewById(R.id.challenge_time_close).setOnClickListener(v -> model.actions.setValue(ChallengeAction.QUIT));
        view.findViewById(R.id.challenge_time_next).setOnClickListener(v -> {
            if (secondTime) {
                model.endHour = picker.getHour();
                model.endMinute = picker.getMinute();
            } else {
                model.startHour = picker.getHour();
                model.startMinute = picker.getMinute();
            }
            // The time is saved before the next step is chosen. Only the first time can lead to
            // SELECT_SECOND_TIME. The second time goes to affirmations for a maker type or else to
            // confirmation, so the picker appears at most twice, first time then second time,
            // before moving on.
            if (!secondTime && model.hasCustomRange()) {
                model.actions.setValue(ChallengeAction.SELECT_SECOND_TIME);
            } else if (model.isMakerType()) {
                model.actions.setValue(ChallengeAction.SELECT_AFFIRMATIONS);
            } else {
                model.showConfirmation();
            }
        });
        return view;
    }
}
