/*
 * Pairs a challenge activity with an integer mode; ChallengeActivityTask sets one with mode 0 as
 * the tip's state listener.
 */
package app.challenge.listeners;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

public final class ChallengeActivityHolder {

    public final int mode;
    public final ChallengeActivity activity;

    public ChallengeActivityHolder(ChallengeActivity challengeActivity, int i) {
        this.mode = i;
        this.activity = challengeActivity;
    }
}
