/*
 * Exposes the view's visibility animation handle and two static helpers that an animation listener
 * calls. One makes the view visible as the animation starts, and the other applies the final
 * visibility when it ends.
 */
package app.player;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

// Stand-in for appcompat's ActionBarContextView as R8 left it: AbsActionBarView's visibility animation and the accessors its animation listener calls.
public abstract class ActionBarContextView extends androidx.appcompat.widget.ActionBarContextView {
    /** The running visibility animation. */
    public ViewPropertyAnimatorCompat v;

    public ActionBarContextView(Context context) {
        super(context);
    }

    /** Shows the view as its visibility animation starts. */
    public static void a(ActionBarContextView view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Applies the visibility the animation ended on. */
    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }
}
