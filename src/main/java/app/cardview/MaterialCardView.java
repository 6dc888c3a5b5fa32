/*
 * Abstract card view that makes the card's corner radius and a direct background setter public,
 * and carries three public fields for callers. s is one Rect allocated once per card.
 */
package app.cardview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import o1.f;

// Stand-in for Material's MaterialCardView (with its CardView base) as R8 left it: private fields and package-private accessors.
public abstract class MaterialCardView extends com.google.android.material.card.MaterialCardView {
    /** Whether the card is checked. */
    public boolean z;
    /** CardView's content padding. */
    public final Rect s = new Rect();
    /** CardView's delegate. */
    public f u;

    public MaterialCardView(Context context) {
        super(context);
    }

    public float getCardViewRadius() {
        // Returns the same value as getRadius.
        return getRadius();
    }

    public void setBackgroundInternal(Drawable drawable) {
        // Calls View.setBackground, so the drawable replaces the card's current background.
        setBackground(drawable);
    }
}
