package app.challenge.listeners;

import android.view.View;

import runtime.Checks;
import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;

/**
 * Click listener of {@link ChallengeOptionsDialog}.
 *
 * <p>Options 0 and 1 set the challenge mode and refresh the options; any other
 * option posts {@link ChallengeAction#QUIT}.</p>
 */
public final class ChallengeDialogClickListener implements View.OnClickListener {
    /** The specific action to be performed upon view interaction. */
    public final int option;

    /** The parent fragment instance managed by the listener. */
    public final ChallengeOptionsDialog fragment;

    /**
     * Initializes the listener with a specific functional role.
     *
     * @param fragment The {@link ChallengeOptionsDialog} container.
     * @param option   Index of the action to perform.
     */
    public ChallengeDialogClickListener(ChallengeOptionsDialog fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 and 1 set mode 1 and 2; every other index quits.
        switch (this.option) {
            case 0: // Mode 1, then refresh the options.
                var dialog = this.fragment;
                Checks.checkParameter("this$0", dialog);
                ((ChallengeViewModel) dialog.challengeViewModel.getValue()).mode = 1;
                ((ChallengeViewModel) dialog.challengeViewModel.getValue()).refreshOptions();
                return;
            case 1: // Mode 2, then refresh the options.
                dialog = this.fragment;
                Checks.checkParameter("this$0", dialog);
                ((ChallengeViewModel) dialog.challengeViewModel.getValue()).mode = 2;
                ((ChallengeViewModel) dialog.challengeViewModel.getValue()).refreshOptions();
                return;
            default: // Quit the flow.
                dialog = this.fragment;
                Checks.checkParameter("this$0", dialog);
                ((ChallengeViewModel) dialog.challengeViewModel.getValue()).actions.setValue(ChallengeAction.QUIT);
        }
    }

}
