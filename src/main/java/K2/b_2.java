/*
 * Copies four Material theme attribute ids into constants, so callers can resolve the elevation
 * overlay's surface color, overlay color, accent color and enabled flag from a theme.
 */
package K2;

import com.google.android.material.R;

// Stand-in for Material's R.attr under R8's name: the theme attributes of the elevation overlay.
public final class b_2 {
    public static final int colorSurface = R.attr.colorSurface;
    public static final int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;

    private b_2() {
    }
}
