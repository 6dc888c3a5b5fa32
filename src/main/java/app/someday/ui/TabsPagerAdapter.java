/*
 * Pager adapter for two tabs: a to-do page at position 0 and a done page at position 1. Each page
 * is a new SomedayTasksFragment whose arguments carry IS_DONE_EXTRA, true for any position other
 * than 0. Tab titles come from the hosting fragment's string resources.
 */
package app.someday.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import runtime.Checks;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {

    public final SomedayTasksTabFragment fragment;

    public TabsPagerAdapter(final SomedayTasksTabFragment fragment, final FragmentManager fragmentManager) {
        super(fragmentManager);

        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Fixed at two; getItem and getPageTitle both map position 0 to to-do and any other
        // position to done, so a higher count would only add more done pages.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        var titleString =
            fragment.getString(position == 0 ? R.string.somedayTabTitleTodo : R.string.somedayTabTitleDone);

        Checks.notNullValue("getString(...)", titleString);
        return titleString;
    }

    @Override
    public final Fragment getItem(final int position) {
        var isCompletedTasks = position != 0;

        var fragment = new SomedayTasksFragment();
        // The size is a capacity hint; the bundle holds a single boolean.
        var args = new Bundle(2);
        args.putBoolean("IS_DONE_EXTRA", isCompletedTasks);
        fragment.setArguments(args);

        return (Fragment) fragment;
    }
}
