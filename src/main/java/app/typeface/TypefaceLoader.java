// Stands for androidx.core.graphics.TypefaceCompat's font-info loader, a library internal merged into the app.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import app.fonts.FontRequestResult;

/**
 * Holds no state, so the single shared impl serves every caller.
 */
public final class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    /** Builds the typeface of the given fonts through TypefaceCompat; null if none can be read. */
    public Typeface create(Context context, FontRequestResult[] fonts, int style) {
        // Builds one FontInfo per font, in the same order; an empty array is passed on as an empty
        // array.
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            // Each entry uses ttc index 0, weight 400 and no italic, keeping the font's uri and
            // result code. Bold or italic can come only from style.
            infos[i] = new FontsContractCompat.FontInfo(fonts[i].uri, 0, 400, false, fonts[i].resultCode);
        }
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
