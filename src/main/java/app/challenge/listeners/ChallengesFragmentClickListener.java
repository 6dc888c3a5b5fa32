/*
 * Click listener that calls openChallengesMain on the given ChallengesFragment. Both branches of
 * the index switch make that same call, so any index behaves alike, and unlike ChallengeTask
 * nothing here catches an exception thrown by it.
 */
package app.challenge.listeners;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;

import runtime.Checks;

public final class ChallengesFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final ChallengesFragment fragment;
    public ChallengesFragmentClickListener(
            final ChallengesFragment arg2,
            final int index
    ) {
        this.index = index;
        this.fragment = arg2;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            case 0: {
                final ChallengesFragment fragment = this.fragment;
                Checks.checkParameter("this$0", fragment);
                fragment.openChallengesMain();
                return;
            }
            default: {
                final ChallengesFragment fragment2 = this.fragment;
                Checks.checkParameter("this$0", fragment2);
                fragment2.openChallengesMain();
                return;
            }
        }
    }
}
