/*
 * Implementers receive the detached view, or no argument when cleared.
 */
package app.view;

import android.view.View;

/** Callbacks FileUtils answers with no-ops: a view was detached, its owner was cleared. */
public interface WorkEnqueuer {
    void onViewDetached(View view);

    void onCleared();
}
