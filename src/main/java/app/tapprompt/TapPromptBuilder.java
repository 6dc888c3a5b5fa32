/*
 * Collects prompt options in public fields, and on create copies them one to one onto a new
 * TipBuilder and returns what that builds. Nothing is checked or defaulted here, so unset fields
 * pass on their Java defaults: null, false or 0.
 */
package app.tapprompt;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import app.tips.TipBuilder;
import app.tips.TipView;

/** A tap prompt on a view: the same tip as TipBuilder, under the names ChallengeActivity gives its options. */
public final class TapPromptBuilder {
    public final Activity activity;
    public final Resources resourceFinder;
    public View targetView;
    public boolean targetSet;
    public CharSequence primaryText;
    public CharSequence secondaryText;
    public int backgroundColour;
    public int focalColour;
    public int primaryTextColour;
    public int secondaryTextColour;
    public boolean dismissOnTouch;
    public boolean finishOnTouch;
    public boolean captureOutsideTouch;
    public boolean captureFocalTouch;
    public Object promptFocal;
    public Object stateChangeListener;

    public TapPromptBuilder(Activity activity) {
        this.activity = activity;
        // Resources are taken once from the activity, at construction.
        this.resourceFinder = activity.getResources();
    }

    /** The prompt, or null when the target is not on screen. */
    public TipView create() {
        // A fresh TipBuilder is made on each call, so the fields can be changed and create called
        // again for another prompt.
        TipBuilder builder = new TipBuilder(activity);
        builder.target = targetView;
        // targetSet is copied as given, not worked out from targetView.
        builder.targetSet = targetSet;
        builder.primaryText = primaryText;
        builder.secondaryText = secondaryText;
        builder.backgroundColor = backgroundColour;
        builder.focalColor = focalColour;
        builder.primaryTextColor = primaryTextColour;
        builder.secondaryTextColor = secondaryTextColour;
        builder.autoDismiss = dismissOnTouch;
        builder.autoFinish = finishOnTouch;
        builder.captureTouchOutside = captureOutsideTouch;
        builder.captureTouchOnFocal = captureFocalTouch;
        builder.focal = promptFocal;
        builder.stateListener = stateChangeListener;
        return builder.create();
    }
}
