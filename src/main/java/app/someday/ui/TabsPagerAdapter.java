package app.someday.ui;

import android.os.Bundle;

import androidx.fragment.app.N_2;
import androidx.fragment.app.T_2;
import androidx.fragment.app.u_2;

import runtime.Checks;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment;

/**
 * Pager with exactly two tabs: position 0 holds open tasks and position 1 completed ones.
 */
public final class TabsPagerAdapter extends T_2 {

    public final SomedayTasksTabFragment fragment;

    public TabsPagerAdapter(final SomedayTasksTabFragment fragment, final N_2 fragmentManager) {
        super(fragmentManager);

        this.fragment = fragment;
    }

    @Override
    public final int c() {
        return 2;
    }

    @Override
    public final CharSequence d(final int position) {
        // Every position other than 0 gets the "done" title.
        var titleString =
            fragment.u(position == 0 ? R.string.somedayTabTitleTodo : R.string.somedayTabTitleDone);

        Checks.notNullValue("getString(...)", titleString);
        return titleString;
    }

    @Override
    public final u_2 f(final int position) {
        // Each page is a fresh fragment whose IS_DONE_EXTRA flag is true for every position other
        // than 0, matching the titles above.
        var isCompletedTasks = position != 0;

        var fragment = new SomedayTasksFragment();
        var args = new Bundle(2);
        args.putBoolean("IS_DONE_EXTRA", isCompletedTasks);
        fragment.e0(args);

        return (u_2) fragment;
    }
}
