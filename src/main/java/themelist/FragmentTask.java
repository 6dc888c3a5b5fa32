/*
 * Both branches read the fragment when the task runs, not when it is posted, so they use the
 * current preview and the current grid adapter.
 */
package themelist;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

/**
 * Work the themes screen posts: kind 3 rotates the random background preview; any other kind
 * redraws the background grid so its check boxes follow the stored choice. Nothing runs once the
 * fragment's view is gone.
 */
public final class FragmentTask implements Runnable {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public FragmentTask(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.binding == null) {
            return;
        }
        if (kind == 3) {
            fragment.refreshBackground();
            return;
        }
        // notifyDataSetChanged rebinds every row, so each check box reads the stored choice again;
        // if no adapter is set yet, nothing is redrawn.
        RecyclerView.Adapter adapter = fragment.binding.themesRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
