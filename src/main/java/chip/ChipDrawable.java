/*
 * An abstract Drawable whose three public mutable fields carry chip state that other classes read
 * and set directly.
 */
package chip;

import android.graphics.drawable.Drawable;

// Stand-in for Material's ChipDrawable under R8's field names.
public abstract class ChipDrawable extends Drawable {
    /** Whether the close icon is visible. */
    public boolean a0;
    public CharSequence U;
    /** Whether the drawable draws the text itself. */
    public boolean S0;
}
