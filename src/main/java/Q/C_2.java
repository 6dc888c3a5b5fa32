/*
 * Static pass-through that returns a view's layout direction, left-to-right or right-to-left,
 * through ViewCompat.
 */
package Q;

import android.view.View;

import androidx.core.view.ViewCompat;

// Stand-in for androidx.core's ViewCompat (its layout-direction accessor) under R8's name.
public final class C_2 {
    private C_2() {
    }

    /** getLayoutDirection. */
    public static int d(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
