/*
 * Each activity registers one with its own kind code, and the activity's context-aware helper runs
 * it once a context exists. The kind chooses the injection path: a guarded component build or
 * BackgroundImageActivity's inject.
 */
package app.mainui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.themes.BackgroundImageActivity;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

/**
 * Injects an activity once its context is there, before onCreate. Kind 2 is ChallengesMainActivity,
 * every other kind a BackgroundImageActivity (MainActivity is 0, the base class itself 3).
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public ContextAvailableListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 2: {
                ChallengesMainActivity challengesActivity = (ChallengesMainActivity) activity;
                // The injected flag guards generatedComponent, so a repeated context callback does
                // not build the component twice.
                if (!challengesActivity.injected) {
                    challengesActivity.injected = true;
                    challengesActivity.generatedComponent();
                }
                return;
            }
            default:
                ((BackgroundImageActivity) activity).inject();
        }
    }
}
