/*
 * randomEnabled is fixed when the task is created, so a switch change between posting and running
 * is not seen; the run passes that captured value to updatePreview.
 */
package themelist;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

/**
 * Fills the themes screen shortly after its view is created: the preview and the background grid,
 * for the random-background state read when the view was built.
 */
public final class PreviewDelayTask implements Runnable {
    public final DailyPositiveThemesFragment fragment;
    public final boolean randomEnabled;

    public PreviewDelayTask(DailyPositiveThemesFragment fragment, boolean randomEnabled) {
        this.fragment = fragment;
        this.randomEnabled = randomEnabled;
    }

    @Override
    public final void run() {
        // The view may be gone by the time this runs.
        if (fragment.binding != null) {
            fragment.updatePreview(randomEnabled);
        }
    }
}
