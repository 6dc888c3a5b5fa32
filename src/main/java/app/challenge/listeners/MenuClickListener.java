/*
 * Click listener for ChallengeConfirmFragment. Index 0 saves the challenge, going through the
 * battery-optimization dialog first when PermissionChecker says it is needed. Any other index
 * posts QUIT to getChallenge().actions. Each branch catches and discards Exceptions, so a failed
 * save or post ends the click quietly.
 */
package app.challenge.listeners;

import android.view.View;

import app.focus.viewmodel.ChallengeAction;
import app.reminders.PermissionChecker;
import runtime.Checks;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    public final ChallengeConfirmFragment fragment;
    public MenuClickListener(
            final ChallengeConfirmFragment arg2,
            final int index
    ) {
        this.index = index;
        this.fragment = arg2;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            case 0: {
                final ChallengeConfirmFragment fragment = this.fragment;
                Checks.checkParameter("this$0", fragment);
                try {
                    // When the prompt is needed, saving is handed to a MainFragmentCallback with
                    // index 0, whose provideValue calls saveChallenge, so the save is not made
                    // here directly.
                    if (PermissionChecker.isBatteryPromptNeeded(fragment.requireActivity())) {
                        PermissionChecker.showBatteryOptimizationDialog(
                                fragment,
                                new MainFragmentCallback(fragment, 0)
                        );
                    } else {
                        fragment.saveChallenge();
                    }
                } catch (final Exception ignored) {
                }
                return;
            }
            default: {
                final ChallengeConfirmFragment fragment2 = this.fragment;
                Checks.checkParameter("this$0", fragment2);
                try {
                    fragment2.getChallenge().actions.setValue(ChallengeAction.QUIT);
                } catch (final Exception ignored) {
                }
                return;
            }
        }
    }
}
