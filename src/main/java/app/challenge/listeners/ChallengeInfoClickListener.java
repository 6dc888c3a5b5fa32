/*
 * Handles clicks on a challenge info fragment, with one class serving three buttons that are told
 * apart by the mode given at construction. Each branch acts through the host activity, and two of
 * them use the view model's challenge code, so clicks must arrive while the fragment is attached.
 */
package app.challenge.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

import app.focus.viewmodel.ChallengeAction;
import intents.ChallengeIntents;
import runtime.Checks;

public final class ChallengeInfoClickListener implements View.OnClickListener {

    public final ChallengeInfoFragment fragment;
    public final int mode;


    public ChallengeInfoClickListener(ChallengeInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // HOW_MANY_DAYS is set on the view model's actions before challenge setup opens for
            // the current code.
            case 0: {
                ChallengeInfoFragment this$0 = this.fragment;
                Checks.checkNotNullParameter("this$0", this$0);
                this$0.getViewModel().actions.setValue(ChallengeAction.HOW_MANY_DAYS);
                ChallengeIntents.showChallengeSetup(this$0.requireActivity(), this$0.getViewModel().getChallengeCode());
                break;
            }
            case 1: {
                // Mode 1 goes through the activity's back handling, leaving the screen as the
                // system back button would.
                Fragment this$02 = this.fragment;
                Checks.checkNotNullParameter("this$0", this$02);
                this$02.requireActivity().onBackPressed();
                break;
            }
            // Every mode other than 0 and 1 launches the challenge for the current code.
            default: {
                ChallengeInfoFragment this$03 = this.fragment;
                Checks.checkNotNullParameter("this$0", this$03);
                ChallengeIntents.launchChallenge(this$03.requireActivity(), this$03.getViewModel().getChallengeCode());
                break;
            }
        }
    }
}
