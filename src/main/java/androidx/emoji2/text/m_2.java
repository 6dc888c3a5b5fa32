// Stands for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader, a library internal merged into the app.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.fontconfig.FontRequestConfig;
import app.fonts.FontRequestResult;

/**
 * Fetches a font for a FontRequest through FontsContractCompat. It keeps the application context,
 * so an activity passed in is not retained.
 */
public final class m_2 {
    public final Context q;
    public final FontRequest r;
    public final FontRequestConfig s;
    /** Guards x. */
    public final Object t = new Object();
    public com.bumptech.glide.d_2 x;

    public m_2(Context context, FontRequest request, FontRequestConfig config) {
        this.q = context.getApplicationContext();
        this.r = request;
        this.s = config;
    }

    /** The first font the provider gives for the request; a failed fetch throws. */
    public FontRequestResult c() throws PackageManager.NameNotFoundException {
        // fetchFonts blocks while it queries the font provider, so c should not run on the main
        // thread. The null CancellationSignal means the fetch cannot be cancelled.
        FontsContractCompat.FontFamilyResult family = FontsContractCompat.fetchFonts(q, null, r);
        // A family status other than OK becomes a RuntimeException carrying the status code. A
        // NameNotFoundException from fetchFonts propagates as declared.
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + family.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used. Its own result code is passed on unchecked, so callers must
        // check it.
        return new FontRequestResult(fonts[0].getResultCode(), fonts[0].getUri());
    }

    /** Ends the load: the callback is dropped. */
    public void b() {
        // Takes t's lock, so clearing x is ordered with any other code that reads or sets x under
        // t.
        synchronized (t) {
            x = null;
        }
    }
}
