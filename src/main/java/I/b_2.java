/*
 * Static, non-instantiable pass-through that applies a ColorStateList tint to a drawable through
 * DrawableCompat.setTintList, which handles every API level.
 */
package I;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

// Stand-in for androidx.core's DrawableCompat under R8's name.
public final class b_2 {
    private b_2() {
    }

    /** setTintList. */
    public static void h(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }
}
