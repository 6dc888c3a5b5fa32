/*
 * An abstract subclass of Material's Chip that its subclasses complete. The static helper a
 * forwards to the protected getCloseIconTouchBoundsInt, so code outside the class hierarchy can
 * read the close icon's touch bounds. N is a single Rect shared by every chip, so it holds
 * whatever the last writer left in it.
 */
package chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import internal.CheckableView;

// Stand-in for Material's Chip as its merged internals see it (a newer Material than 1.4.0): R8's names for private members.
public abstract class Chip extends com.google.android.material.chip.Chip implements CheckableView {
    /** Virtual view id of the chip body. */
    public static final int M = 0;
    /** Bounds of the body's virtual view. */
    public static final Rect N = new Rect();
    public ChipDrawable u;
    /** The close-icon click listener. */
    public View.OnClickListener x;

    public Chip(Context context) {
        super(context);
    }

    /** Whether the chip has a close icon. */
    public abstract boolean c();

    /** The close icon's touch bounds. */
    public static Rect a(Chip chip) {
        return chip.getCloseIconTouchBoundsInt();
    }

    protected abstract Rect getCloseIconTouchBoundsInt();
}
