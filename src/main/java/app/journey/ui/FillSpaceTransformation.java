/*
 * Glide bitmap transformation that rescales a bitmap to the requested height, keeping its aspect
 * ratio, whenever its size differs from the request, so the resulting width can differ from the
 * requested width. Its identity is a fixed byte string fed into Glide's disk cache key, and all
 * instances compare equal, so Glide treats them as one transformation.
 */
package app.journey.ui;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import runtime.Checks;

public final class FillSpaceTransformation extends BitmapTransformation {
    /**
     * UTF-8 bytes of a fixed identifier, computed once; changing them changes the cache keys, so
     * earlier cached results stop matching.
     */
    public static final byte[] ID_BYTES;

    static {
        Charset forName = Charset.forName("UTF-8");
        Checks.checkNotNullExpressionValue("forName(...)", forName);
        byte[] bytes = "com.bumptech.glide.transformations.FillSpace".getBytes(forName);
        Checks.checkNotNullExpressionValue("getBytes(...)", bytes);
        ID_BYTES = bytes;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Checks.checkNotNullParameter("messageDigest", messageDigest);
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        Checks.checkNotNullParameter("pool", pool);
        Checks.checkNotNullParameter("toTransform", bitmap);
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            // Scale to the target height while keeping the aspect ratio
            float f = (float) height / bitmap.getHeight();
            // For a 400x200 source and a requested 100x100, f is 0.5 and the result is 200x100.
            int iWidth = (int) (bitmap.getWidth() * f);
            bitmap = Bitmap.createScaledBitmap(bitmap, iWidth, height, true);
            Checks.checkNotNull(bitmap);
        }
        return bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FillSpaceTransformation;
    }

    @Override
    public final int hashCode() {
        return 722809441;
    }
}
