/*
 * Hands out view ids by delegating to the platform's View.generateViewId.
 */
package views;

import android.view.View;

// Stand-in for androidx.core's ViewCompat.generateViewId.
public final class ViewIds {
    private ViewIds() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
