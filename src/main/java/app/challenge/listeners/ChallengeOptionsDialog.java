/*
 * Inflates the step that asks for a reminder once or twice a day and gives each of its three
 * buttons a click listener of its own kind. The view model is built only on the first access of
 * challengeViewModel, from the three provider objects handed to createViewModelLazy.
 */
package app.challenge.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.syvonix.dailypositivefocus.R;

import app.focus.viewmodel.ChallengeViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/** Setup step of the maker challenges: a reminder once or twice a day. */
public final class ChallengeOptionsDialog extends Fragment {
    /** Shared with the activity, like the other steps of the setup. */
    public final Lazy challengeViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new ChallengeDialogViewModelOwner(this, 0),
            new ChallengeDialogViewModelOwner(this, 1), new ChallengeDialogViewModelOwner(this, 2));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_once_or_twice, container, false);
        // The kinds follow the buttons: 0 for once, 1 for twice and 2 for close. Any change here
        // must match how the listener handles each kind.
        view.findViewById(R.id.challenge_once_button).setOnClickListener(new ChallengeDialogClickListener(this, 0));
        view.findViewById(R.id.challenge_twice_button).setOnClickListener(new ChallengeDialogClickListener(this, 1));
        view.findViewById(R.id.challenge_times_close).setOnClickListener(new ChallengeDialogClickListener(this, 2));
        return view;
    }
}
