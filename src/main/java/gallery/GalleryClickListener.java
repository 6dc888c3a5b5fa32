/*
 * Maps a button index to a developer self-test on GalleryFragment. Indexes 0 to 3 run the
 * duplicate check for each type in a fixed inclusive range; any other index picks a type and
 * length from SCHEDULE_TESTS and asks the fragment to schedule them.
 */
package gallery;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

/**
 * The eight self-test buttons of the developer screen. Buttons 0 to 3 look for repeated texts in
 * the option lists of a range of types; buttons 4 to 7 save a test challenge of one type and check
 * the reminders it produces day by day. Results go to the crash log.
 */
public final class GalleryClickListener implements View.OnClickListener {
    /** Challenge type and length in days tested by buttons 4 to 7. */
    private static final int[][] SCHEDULE_TESTS = {{3001, 7}, {3006, 7}, {3002, 7}, {3010, 7}};

    public final GalleryFragment fragment;
    public final int index;

    public GalleryClickListener(GalleryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Inclusive bounds, so this checks 13 types, 1 to 13.
                checkRange(1, 13);
                break;
            case 1:
                checkRange(100, 119);
                break;
            case 2:
                checkRange(3001, 3011);
                break;
            case 3:
                checkRange(3012, 3022);
                break;
            default:
                // Example: index 6 gives (6 - 4) % 4 = 2, so {3002, 7}, type 3002 over 7 days;
                // index 8 wraps back to the first row.
                int[] test = SCHEDULE_TESTS[(index - 4) % SCHEDULE_TESTS.length];
                fragment.scheduleReminders(test[0], test[1]);
                break;
        }
    }

    /**
     * Calls checkDuplicates once for each type from first to last, both included; if first is
     * greater than last, nothing runs.
     */
    private void checkRange(int first, int last) {
        for (int type = first; type <= last; type++) {
            fragment.checkDuplicates(type);
        }
    }
}
