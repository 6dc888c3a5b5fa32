package app.challenge.listeners;

import android.view.View;

import runtime.Checks;
import app.focus.viewmodel.ChallengeAction;

/**
 * Click listener of {@link ChallengeOptionsFragment}.
 *
 * <p>Options 0 to 2 set the challenge duration and refresh the options; any other
 * option posts {@link ChallengeAction#QUIT}.</p>
 */
public final class ChallengeOptionClickListener implements View.OnClickListener {
    /** Defines the specific action to be performed upon view interaction. */
    public final int option;

    /** The parent fragment instance managed by the listener. */
    public final ChallengeOptionsFragment fragment;

    /**
     * Initializes the listener with a specific functional role.
     *
     * @param fragment The {@link ChallengeOptionsFragment} container.
     * @param option   Index of the action to perform.
     */
    public ChallengeOptionClickListener(ChallengeOptionsFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Option indices match the card order set up in ChallengeOptionsFragment: 0 to 2 for the
        // cards, 3 for the close button.
        switch (this.option) {
            case 0: // Duration 4 for challenge type 3007, otherwise 14.
                var owner = this.fragment;
                Checks.checkParameter("this$0", owner);
                // Type 3007 uses the shorter set of durations 4, 12 and 24 instead of 14, 30 and
                // 90.
                if (owner.getChallenge().getChallengeType() == 3007) {
                    owner.getChallenge().duration = 4;
                } else {
                    owner.getChallenge().duration = 14;
                }
                // Refresh follows the write so the options reflect the new duration.
                owner.getChallenge().refreshOptions();
                return;
            case 1: // Duration 12 for challenge type 3007, otherwise 30.
                owner = this.fragment;
                Checks.checkParameter("this$0", owner);
                if (owner.getChallenge().getChallengeType() == 3007) {
                    owner.getChallenge().duration = 12;
                } else {
                    owner.getChallenge().duration = 30;
                }
                owner.getChallenge().refreshOptions();
                return;
            case 2: // Duration 24 for challenge type 3007, otherwise 90.
                owner = this.fragment;
                Checks.checkParameter("this$0", owner);
                if (owner.getChallenge().getChallengeType() == 3007) {
                    owner.getChallenge().duration = 24;
                } else {
                    owner.getChallenge().duration = 90;
                }
                owner.getChallenge().refreshOptions();
                break;
            // Any index above 2, including the close button's 3, ends the flow.
            default: // Quit the flow.
                owner = this.fragment;
                Checks.checkParameter("this$0", owner);
                owner.getChallenge().actions.setValue(ChallengeAction.QUIT);
        }
    }

}
