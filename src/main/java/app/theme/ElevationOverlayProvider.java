/*
 * Computes surface colors tinted by elevation. The constructor reads the theme once: whether the
 * overlay is enabled, the overlay, accent and surface colors, and the display density.
 * overlayWithElevation changes only colors whose a_2.d result with 255 equals the surface color.
 * For those, it blends in the overlay color by a fraction that grows with elevation and, when an
 * accent color is set, combines that with the accent. Any other input is returned unchanged.
 */
package app.theme;

import K2.b_2;

import app.crashreport.ChallengeChecker;

import H.a_2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import app.util.ChallengeIntents;

public final class ElevationOverlayProvider {

    /**
     * Math.round(5.1…) gives 5.
     */
    public static final int OVERLAY_STEP = (int) Math.round(5.1000000000000005);
    public final boolean elevationOverlayEnabled;
    public final int overlayAccentColor;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        TypedValue attributeValue = ChallengeChecker.resolveAttribute(context, b_2.elevationOverlayEnabled);

        // True only when the attribute resolves, is of boolean type and holds a nonzero value.
        this.elevationOverlayEnabled =
                (attributeValue != null
                        && attributeValue.type == TypedValue.TYPE_INT_BOOLEAN
                        && attributeValue.data != 0);
        this.overlayColor = ChallengeIntents.getColor(context, b_2.elevationOverlayColor, 0);
        this.overlayAccentColor = ChallengeIntents.getColor(context, b_2.elevationOverlayAccentColor, 0);
        this.surfaceColor = ChallengeIntents.getColor(context, b_2.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int overlayWithElevation(int originalColor, float elevation) {
        if (elevationOverlayEnabled && a_2.d(originalColor, 255) == surfaceColor) {
            float overlayAlphaFraction;

            // With density 2 and elevation 4, log1p(2) ≈ 1.099, so the fraction is (4.5 × 1.099 +
            // 2) / 100 ≈ 0.069. min caps it at 1, and zero or negative density or elevation gives
            // 0.
            if (!(displayDensity <= 0) && !(elevation <= 0)) {
                overlayAlphaFraction = Math.min(
                        (4.5f * ((float) Math.log1p(elevation / displayDensity)) + 2) / 100,
                        1);
            } else {
                overlayAlphaFraction = 0;
            }
            // The input's alpha is kept aside so it can be reapplied to the final color.
            int initialAlpha = Color.alpha(originalColor);
            int backgroundColor = a_2.d(originalColor, 255);

            int colorWithOverlay = ChallengeIntents.blendColors(backgroundColor, overlayAlphaFraction, overlayColor);
            // The accent step runs only when some overlay was applied and the accent color is
            // nonzero.
            if (overlayAlphaFraction > 0 && overlayAccentColor != 0) {
                int accentColorWithOverlayAlpha =
                        a_2.d(overlayAccentColor, OVERLAY_STEP);
                colorWithOverlay = a_2.b(accentColorWithOverlayAlpha, colorWithOverlay);
            }

            return a_2.d(colorWithOverlay, initialAlpha);
        }
        return originalColor;
    }
}
