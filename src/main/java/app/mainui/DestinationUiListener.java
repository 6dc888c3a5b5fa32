/*
 * Reconfigures the activity's app bar on each navigation destination change. Bottom navigation is
 * hidden outside five IDs; one destination expands the app bar, shows the FAB and swaps two icons;
 * the title comes from an ID chain where the first match wins and unknown IDs get an empty title.
 * Each icon takes its first image when AppUtils.isAppDarkTheme is true with theme index 3, or
 * false while the system is in night mode; otherwise indexes 0, 1 and 2 pick their own, and any
 * other index falls back to the first. Two destinations also show a counter from database counts.
 */
package app.mainui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.database.AppDatabase;
import app.journey.ui.JourneyItem;
import app.settings.AppUtils;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Listener for navigation destination changes, controlling UI visibility based on the destination.
 */
public final class DestinationUiListener implements NavController.OnDestinationChangedListener {
    /**
     * Activity whose binding supplies every view this listener changes, and whose resources give
     * the titles, format strings and the night-mode bits of uiMode.
     */
    public final MainActivity activity;
    /**
     * Bottom bar whose visibility this listener only ever sets to GONE, and only for destinations
     * outside the five listed IDs.
     */
    public final BottomNavigationView bottomNavigation;

    /**
     * Keeps just the activity and the bar; the saved-state bundle is accepted but not stored, so
     * nothing in the listener reads restored state.
     */
    public DestinationUiListener(MainActivity activity, BottomNavigationView bottomNavigation,
                                 Bundle savedInstanceState) {
        this.activity = activity;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * Called when the navigation destination changes.
     *
     * @param controller  The NavController managing navigation.
     * @param destination The new NavDestination.
     * @param arguments   Arguments passed to the destination.
     */
    @Override
    public final void onDestinationChanged(NavController controller,
                                           NavDestination destination, Bundle arguments) {

        // Hide bottom navigation outside the main destinations
        if (destination.getId() != 2131362388 && destination.getId() != 2131362395 &&
                destination.getId() != 2131362392 && destination.getId() != 2131362379 &&
                destination.getId() != 2131362383) {
            // For the five listed IDs the bar's current visibility is left unchanged here, so
            // leaving one of them and coming back keeps whatever state it had last.
            bottomNavigation.setVisibility(View.GONE);
        }

        // Expand or collapse AppBar based on destination
        if (destination.getId() == 2131362410) { // R.id.nav_somday
            ((AppBarLayout) activity.binding.appBarMain.appBarLayout).setExpanded(true);
        } else {
            ((AppBarLayout) activity.binding.appBarMain.appBarLayout).setExpanded(false);
        }

        // Show or hide FAB based on destination
        if (destination.getId() == 2131362410) {
            ((FloatingActionButton) activity.binding.appBarMain.fab).setVisibility(View.VISIBLE);
            ((ShapeableImageView) activity.binding.appBarMain.iconImage).setImageResource(
                    ((AppUtils.isAppDarkTheme(activity)) &&
                            AppUtils.getThemeIndex(activity) == 3) || (
                            !AppUtils.isAppDarkTheme(activity) &&
                                    (activity.getResources().getConfiguration().uiMode
                                            & Configuration.UI_MODE_NIGHT_MASK) ==
                                            Configuration.UI_MODE_NIGHT_YES) ? 2131230862
                            :
                            AppUtils.getThemeIndex(activity) == 0 ? 2131230852 :
                                    AppUtils.getThemeIndex(activity) == 1 ? 2131230857 :
                                            AppUtils.getThemeIndex(activity) == 2 ?
                                                    2131230875 : 2131230862);
            ((ImageView) activity.binding.appBarMain.iconImageView2).setImageResource(
                    ((AppUtils.isAppDarkTheme(activity)) &&
                            AppUtils.getThemeIndex(activity) == 3) || (
                            !AppUtils.isAppDarkTheme(activity) &&
                                    (activity.getResources().getConfiguration().uiMode
                                            & Configuration.UI_MODE_NIGHT_MASK) ==
                                            Configuration.UI_MODE_NIGHT_YES) ? 2131231107 :
                            AppUtils.getThemeIndex(activity) == 0 ? 2131231108 :
                                    AppUtils.getThemeIndex(activity) == 1 ? 2131231106 :
                                            AppUtils.getThemeIndex(activity) == 2 ?
                                                    2131231111 : 2131231107);
        } else {
            // The journal and challenges lists bind this FAB to their own add action.
            ((FloatingActionButton) activity.binding.appBarMain.fab).setVisibility(
                    destination.getId() == 2131362392 || destination.getId() == com.syvonix.dailypositivefocus.R.id.nav_today_challenge
                            ? View.VISIBLE : View.GONE);
        }

        // Set title based on destination
        if (destination.getId() == 2131362388) { // R.id.nav_home
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131954009));
        }
        else if (destination.getId() == 2131362395) { // R.id.nav_progress
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953682));
        }
        else if (destination.getId() == 2131362392) { // R.id.nav_journey
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952724));
        }
        else if (destination.getId() == 2131362413) { // R.id.nav_reminder
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952969));
        }
        else if (destination.getId() == 2131362404) { // R.id.nav_illumination_tecktonic
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952815));
        }
        else if (destination.getId() == 2131362393) { // R.id.nav_inspiration
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952741));
        }
        else if (destination.getId() == 2131362411) { // R.id.nav_themes
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952854));
        }
        else if (destination.getId() == 2131362403) { // R.id.nav_illumination_ai
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952538));
        }
        else if (destination.getId() == 2131362379) { // R.id.nav_create_a_task
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131951677));
        }
        else if (destination.getId() == 2131362400) { // R.id.nav_review
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953806));
        }
        else if (destination.getId() == 2131362380) { // R.id.nav_gallery
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle("");
        }
        else if (destination.getId() == 2131362396) { // R.id.nav_share
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle("");
        }
        else if (destination.getId() == 2131362402) { // R.id.nav_other_apps
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953806));
        }
        else if (destination.getId() == 2131362401) { // R.id.nav_support
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952803));
        }
        else if (destination.getId() == 2131362397) { // R.id.nav_send
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952797));
        }
        else if (destination.getId() == 2131362398) { // R.id.nav_privacy_policy
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953806));
        }
        else if (destination.getId() == 2131362399) { // R.id.nav_terms_and_conditions
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953806));
        }
        else if (destination.getId() == 2131362414) { // R.id.nav_settings
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952814));
        }
        else if (destination.getId() == 2131362415) { // R.id.action_sign_out
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952785));
        }
        else if (destination.getId() == 2131362410) { // R.id.nav_somday
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131953939));
        }
        else if (destination.getId() == 2131362408) { // R.id.nav_tasks
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952814));
        }
        else if (destination.getId() == 2131362406) { // R.id.nav_journeybook
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952840));
        }
        else if (destination.getId() == 2131362407) { // R.id.nav_pic2
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952497));
        }
        else if (destination.getId() == 2131362387) { // R.id.nav_pic
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952604));
        }
        else if (destination.getId() == 2131362409) { // R.id.nav_spirithausa
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle("");
        }
        else if (destination.getId() == 2131362391) { // R.id.nav_photo
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952496));
        }
        else if (destination.getId() == 2131362386) { // R.id.nav_morning_photo
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952603));
        }
        else if (destination.getId() == 2131362377) { // R.id.nav_journey_header
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle(activity.getString(2131952726));
        }
        else {
            ((CollapsingToolbarLayout) activity.binding.appBarMain.collapsingToolbar).setTitle("");
        }

        // Set counter text visibility and content for specific destinations
        if (destination.getId() == 2131362392) { // R.id.nav_journey
            // Open the shared database on first use
            if (com.bumptech.glide.d_2.a == null) {
                // Fills the shared static field with an AppDatabase built from the file name, a
                // null third argument and 32, only when it is still null; every later check in
                // either counter branch then reuses that same instance instead of opening another.
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(),
                        "DailyPositiveDBName8.db", null, 32);
            }
            // Headers are requested with 0L; the order of the returned list decides which element
            // becomes the reference date for the day count below.
            ArrayList<JourneyItem> list = com.bumptech.glide.d_2.a.getJourneyHeaders(0L);
            // Header count shown in the counter; it stays 0 when the query returns an empty list,
            // so an empty journey still shows a counter line.
            int listSize = list.size();
            // Remains 0 when there are no headers or when the reference date is not earlier than
            // now.
            int days = 0;
            // Guard needed because get(size - 1) on an empty list would throw.
            if (!list.isEmpty()) {
                listSize = list.size();
                // The last element of the returned list supplies the start date for the day count.
                final JourneyItem item = list.get(list.size() - 1);
                // The date is treated as epoch milliseconds, the same unit
                // Calendar.getTimeInMillis returns.
                long t1 = item.date;
                long t2 = Calendar.getInstance().getTimeInMillis();
                // A date equal to or later than the current time skips the calculation, leaving
                // days at 0 rather than going negative.
                if (t1 < t2) {
                    // The current time is read again here, so it can be a few milliseconds later
                    // than the value compared above; that cannot change the sign of the
                    // difference.
                    long difference = Calendar.getInstance().getTimeInMillis() - t1;
                    // toDays truncates toward zero: a date 3 days and 20 hours ago gives 3.
                    days = (int) TimeUnit.MILLISECONDS.toDays(difference);
                    // Counts the starting day itself, so that example displays 4, and a date only
                    // 5 hours ago displays 1 instead of 0.
                    days++;
                }
            }
            ((MaterialTextView) activity.binding.appBarMain.counterText).setVisibility(View.VISIBLE);
            // Exactly one header selects a different format string from every other count,
            // including 0; both strings receive the header count first and the day count second,
            // e.g. 4 headers started 3.5 days ago format with 4 and 4.
            if (listSize == 1) {
                ((MaterialTextView) activity.binding.appBarMain.counterText).setText(activity.getString(2131954175,
                        listSize, days));
            } else {
                ((MaterialTextView) activity.binding.appBarMain.counterText).setText(activity.getString(2131954173,
                        listSize, days));
            }
        }
        else if (destination.getId() == 2131362410) { // R.id.nav_somday
            // Same lazy creation as in the journey branch, so whichever counter destination is
            // reached first opens the database.
            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(),
                        "DailyPositiveDBName8.db", null, 32);
            }
            // Size of the list returned for argument 0, passed first to the format string as the
            // undone count.
            int undone = com.bumptech.glide.d_2.a.getSomedayTasks(0).size();
            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(),
                        "DailyPositiveDBName8.db", null, 32);
            }
            // Size of the list returned for argument 1, passed second; with 3 undone and 5 done
            // tasks the format receives 3 then 5.
            int done = com.bumptech.glide.d_2.a.getSomedayTasks(1).size();
            ((MaterialTextView) activity.binding.appBarMain.counterText).setVisibility(View.VISIBLE);
            ((MaterialTextView) activity.binding.appBarMain.counterText).setText(activity.getString(2131953926,
                    undone, done));
        }
        else {
            ((MaterialTextView) activity.binding.appBarMain.counterText).setVisibility(View.GONE);
        }
    }
}
