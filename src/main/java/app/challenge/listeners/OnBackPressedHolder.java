/*
 * Handles back presses for the fragment it was given, reading that fragment's activity at the
 * moment of the press, so the fragment must still be attached then. Kind 5 swaps the themes
 * container back to the theme list; every other kind posts QUIT to the shared ChallengeViewModel.
 */
package app.challenge.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;

/**
 * Back on a screen that handles it itself, picked by kind: on a step of the challenge setup (0 the
 * sheet, 1 the confirm step) it ends the setup as the close buttons do; on the font screen (5) it
 * returns to the theme list, as up does in ThemesActivity.
 */
public final class OnBackPressedHolder extends OnBackPressedCallback {
    public final int kind;
    public final Fragment fragment;

    public OnBackPressedHolder(int kind, Fragment fragment) {
        // Enabled from the start, so once added it takes back presses until it is removed or
        // disabled.
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentActivity activity = fragment.requireActivity();
        if (kind == 5) {
            // commitAllowingStateLoss lets the swap happen even after the activity has saved its
            // state. The cost is that the swap is lost if that saved state is later restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(com.syvonix.dailypositivefocus.R.id.themes_container, new DailyPositiveThemesFragment(), null)
                    .commitAllowingStateLoss();
        } else {
            new ViewModelProvider(activity).get(ChallengeViewModel.class).actions.setValue(ChallengeAction.QUIT);
        }
    }
}
