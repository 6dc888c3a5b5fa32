/*
 * Runnable that calls refreshList on a ChallengesFragment. Index 0 and every other index make the
 * same call, and any Exception it throws is caught and dropped, so such a failure never leaves
 * run. The fragment first goes through Checks.checkParameter under its captured name.
 */
package app.challenge.listeners;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;

import runtime.Checks;

public final class ChallengeTask implements Runnable {
    public final int index;
    public final ChallengesFragment fragment;
    public ChallengeTask(final ChallengesFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                final ChallengesFragment fragment = this.fragment;
                Checks.checkParameter("this$0", fragment);
                try {
                    fragment.refreshList();
                } catch (final Exception ignored) {
                }
                return;
            }
            default: {
                final ChallengesFragment fragment2 = this.fragment;
                Checks.checkParameter("this$0", fragment2);
                try {
                    fragment2.refreshList();
                } catch (final Exception ignored) {
                }
                return;
            }
        }
    }
}
