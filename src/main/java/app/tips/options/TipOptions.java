/*
 * Mostly plain public fields that a caller sets before create; only the activity and its resources
 * are fixed at construction. TipView reads the target, texts, colours, autoDismiss and
 * captureTouchOutside.
 */
package app.tips.options;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/** What a tip shows and how it behaves; filled in by the caller, then turned into a TipView by create(). */
public abstract class TipOptions {
    public final Activity activity;
    public final Resources resources;
    public View target;
    /**
     * Must be set to true alongside target, or create returns null even when a target is present.
     */
    public boolean targetSet;
    public CharSequence primaryText;
    public CharSequence secondaryText;
    public int backgroundColor;
    public int focalColor;
    public int primaryTextColor;
    public int secondaryTextColor;
    /** A touch on the tip dismisses it. */
    public boolean autoDismiss;
    public boolean autoFinish;
    public boolean captureTouchOutside;
    public boolean captureTouchOnFocal;
    /** Told of the tip's states by the caller's own means; the tip keeps it for it. */
    public Object stateListener;
    /** The shape around the target; null for the default circle. */
    public Object focal;

    protected TipOptions(Activity activity) {
        this.activity = activity;
        this.resources = activity.getResources();
    }

    /** The tip, or null when there is no target on screen. */
    public abstract app.tips.TipView create();
}
