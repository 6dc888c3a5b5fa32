/*
 * Animation callbacks: start and end take no arguments, while cancel receives the animated view.
 */
package animation;

import android.view.View;

// Stand-in for androidx.core's ViewPropertyAnimatorListener with the view arguments R8 dropped from start and end.
public interface ViewAnimatorListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel(View view);
}
