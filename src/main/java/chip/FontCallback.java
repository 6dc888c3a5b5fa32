/*
 * The two abstract outcomes of a font load: onFontLoaded receives the typeface, and
 * onFontLoadFailed receives an int reason.
 */
package chip;

import android.graphics.Typeface;

// Stand-in for Material's TextAppearanceFontCallback under the names the merged chip code uses.
public abstract class FontCallback {
    public abstract void onFontLoaded(Typeface font, boolean supportsCustomFonts);

    public abstract void onFontLoadFailed(int reason);
}
