/*
 * Lists every affirmation with a check box and ticks the ones already stored. Next saves the
 * ticked positions and moves to the confirm step, while close posts QUIT. Both view models come
 * from the activity, so the lists they hold outlive this fragment and reach the later steps.
 */
package app.challenge.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.R;

import java.util.ArrayList;
import java.util.List;

import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;
import app.focus.viewmodel.ReminderViewModel;

/**
 * Setup step: the user's own choice of affirmations for a maker challenge. The choice is kept as
 * the affirmations' indices in the reminder view model, then the confirm step follows.
 */
public final class ChallengeSecondarySelectionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChallengeViewModel model = new ViewModelProvider(requireActivity()).get(ChallengeViewModel.class);
        ReminderViewModel affirmations = new ViewModelProvider(requireActivity()).get(ReminderViewModel.class);
        View view = inflater.inflate(R.layout.fragment_challenge_own_selection, container, false);
        ListView list = view.findViewById(R.id.challenge_own_list);
        // The stored ids are positions in this list, so changing its order changes which
        // affirmation each id names.
        List texts = com.bumptech.glide.d_2.h().getAffirmations();
        list.setAdapter(new ArrayAdapter<Object>(requireContext(), android.R.layout.simple_list_item_multiple_choice, texts));
        for (Object id : affirmations.getStoredList()) {
            // Each stored id must be a Number. An id outside the list, for example 7 when there
            // are 5 texts, is skipped rather than ticked.
            int index = ((Number) id).intValue();
            if (index >= 0 && index < texts.size()) {
                list.setItemChecked(index, true);
            }
        }
        view.findViewById(R.id.challenge_own_close).setOnClickListener(v -> model.actions.setValue(ChallengeAction.QUIT));
        view.findViewById(R.id.challenge_own_next).setOnClickListener(v -> {
            // Built in ascending position order: ticking 4 and then 1 still gives [1, 4], and
            // ticking nothing gives an empty list.
            ArrayList chosen = new ArrayList();
            for (int i = 0; i < texts.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(i);
                }
            }
            // Set before showConfirmation, so the new choice is already in the view model when the
            // confirm step is requested.
            affirmations.itemsLive.setValue(chosen);
            model.showConfirmation();
        });
        return view;
    }
}
