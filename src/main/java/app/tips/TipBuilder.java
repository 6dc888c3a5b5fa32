/*
 * Turns filled-in options into a TipView, or into null.
 */
package app.tips;

import android.app.Activity;

import app.tips.options.TipOptions;

/** Builds a TipView from its options. */
public final class TipBuilder extends TipOptions {
    public TipBuilder(Activity activity) {
        super(activity);
    }

    @Override
    public TipView create() {
        // Needs both the targetSet flag and a non-null target. The target must also be attached,
        // since a null window token means it has no window yet.
        if (!targetSet || target == null || target.getWindowToken() == null) {
            return null;
        }
        return new TipView(this);
    }
}
