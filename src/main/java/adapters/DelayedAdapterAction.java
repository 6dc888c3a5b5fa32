/*
 * Runnable that smooth-scrolls the adapter's attached RecyclerView to position 0 when it runs, and
 * does nothing if the adapter is detached at that moment.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ChallengesAdapter;

/** Posted after an image row is added at the front: scrolls the adapter's list to that row. */
public final class DelayedAdapterAction implements Runnable {
    public final ChallengesAdapter adapter;
    public final int kind;

    public DelayedAdapterAction(ChallengesAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = adapter.recyclerView;
        // recyclerView is null while the adapter is detached.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
