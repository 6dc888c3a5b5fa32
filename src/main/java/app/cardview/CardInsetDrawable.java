/*
 * InsetDrawable whose getPadding returns false, so it gives the view no padding, and whose -1
 * minimum sizes fall below any real minimum. A view that takes the maximum with its own minimum
 * therefore always ends up with its own.
 */
package app.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

// Stand-in for the InsetDrawable Material's card helper wraps its drawables in: no padding and no minimum size of its own.
public final class CardInsetDrawable extends InsetDrawable {
    public CardInsetDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public boolean getPadding(Rect padding) {
        return false;
    }

    @Override
    public int getMinimumWidth() {
        return -1;
    }

    @Override
    public int getMinimumHeight() {
        return -1;
    }
}
