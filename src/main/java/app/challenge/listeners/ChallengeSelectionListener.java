/*
 * Position listener for the challenge activity. While the view model's selectionEnabled flag is
 * set, it records whether position 0 was chosen in firstOptionSelected; otherwise selections
 * change nothing.
 */
package app.challenge.listeners;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import runtime.Checks;
import app.selection.PositionListener;

public final class ChallengeSelectionListener implements PositionListener {
    public final ChallengeActivity activity;

    public ChallengeSelectionListener(ChallengeActivity challengeActivity) {
        this.activity = challengeActivity;
    }

    @Override
    public final void onPositionSelected(int i) {
        int unset = ChallengeActivity.UNSET;
        ChallengeActivity activity = this.activity;
        Checks.checkParameter("this$0", activity);
        if (activity.getViewModel().selectionEnabled) {
            activity.getViewModel().firstOptionSelected = i == 0;
        }
    }
}
