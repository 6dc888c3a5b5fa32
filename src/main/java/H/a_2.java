/*
 * Static, non-instantiable pass-throughs to ColorUtils: one composites two colors and one replaces
 * a color's alpha.
 */
package H;

import androidx.core.graphics.ColorUtils;

// Stand-in for androidx.core's ColorUtils under R8's name.
public final class a_2 {
    private a_2() {
    }

    /** compositeColors: foreground laid over background. */
    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** setAlphaComponent: color with its alpha replaced. */
    public static int d(int color, int alpha) {
        // ColorUtils rejects alpha values outside 0 to 255 with an IllegalArgumentException.
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
