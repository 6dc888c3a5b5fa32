/*
 * Static colour helpers over MaterialColors, with no instances.
 */
package app.util;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

// Stand-in for Material's MaterialColors statics that R8 merged into this class (the launcher part is intents.ChallengeIntents).
public final class ChallengeIntents {
    private ChallengeIntents() {
    }

    /** The color the theme attribute resolves to, or defaultColor. */
    public static int getColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /** overlayColor at overlayAlpha laid over backgroundColor. */
    public static int blendColors(int backgroundColor, float overlayAlpha, int overlayColor) {
        // The arguments are reordered for layer, which takes the overlay colour before its alpha.
        // Alpha 0 leaves backgroundColor as it is, and alpha 1 with an opaque overlayColor gives
        // overlayColor.
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
