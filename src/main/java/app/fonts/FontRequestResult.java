// Stands for androidx.core.provider.FontsContractCompat.FontInfo, a library internal merged into the app.
package app.fonts;

import android.net.Uri;

/**
 * An immutable pair of a provider result code and the font's Uri, both set once in the
 * constructor.
 */
public final class FontRequestResult {
    /** 0 when the provider found the font. */
    public final int resultCode;
    public final Uri uri;

    public FontRequestResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
