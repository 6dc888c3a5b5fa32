/*
 * Checks the app's start under Robolectric: each test builds MainActivity or the splash through
 * its whole lifecycle, lets the main looper run with idle, and then reads the navigation
 * destination, Home's bound views, the drawer, the add button or the stored preferences. Rows and
 * preferences are written before start so that Home and the start-up code read them. The Home
 * count test first waits for the application's start-up alarm scan, which would otherwise drop the
 * alarms it stores.
 */
package com.syvonix.dailypositivefocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import alarms.ActiveAlarm;
import app.database.AppDatabase;
import app.database.SomedayTask;
import app.settings.AppUtils;

/** The start: splash into MainActivity, the first-launch preferences, the drawer shell and Home. */
@RunWith(RobolectricTestRunner.class)
public final class StartShellTest {
    /**
     * Runs main-looper work due within two simulated seconds, so posted navigation, fragment and
     * view updates land before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static MainActivity start() {
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // nav host and its first fragment exist on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * The nav host's primary navigation fragment is the one on screen; the cast holds only while
     * Home is the current destination, so callers fetch it again after each navigation.
     */
    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the drawer's slide run: the drag helper moves it as the screen draws. */
    private static boolean drawerOpen(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 layout gives the drawer a width to slide across.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Thirty frames with 20 ms of looper time each give the slide 600 ms to finish before its
        // state is read.
        for (int frame = 0; frame < 30; frame++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return ((DrawerLayout) activity.binding.drawer).isDrawerOpen(GravityCompat.START);
    }

    private static SharedPreferences prefs() {
        return AppUtils.getPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The application re-arms the stored alarms off the main thread at start (StartupTask), and
     * drops alarms that have no stored reminder: rows added before it has read the alarms could go.
     * It logs the number of alarms it read ("[0]" on a new database).
     */
    public static void awaitStartupAlarmScan() throws InterruptedException {
        // Polls the log up to 400 times 25 ms, about ten seconds, and returns without failing if
        // the line never shows.
        for (int i = 0; i < 400; i++) {
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("DailyPositiveFocus")) {
                if ("[0]".equals(item.msg)) {
                    // The extra 100 ms lets the scan get past its log line before the caller
                    // writes alarms.
                    Thread.sleep(100);
                    return;
                }
            }
            Thread.sleep(25);
        }
    }

    @Test
    public void splashForwardsToMainActivity() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        // The splash must have started MainActivity by an explicit component and finished itself
        // within the idle time.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsCountsComputedFromTheDatabase() throws InterruptedException {
        awaitStartupAlarmScan();
        AppDatabase db = com.bumptech.glide.d_2.h();
        long now = System.currentTimeMillis();
        // The third task differs by its 1 in the fifth position and a time in the seventh; the
        // expected text counts it as done and the other two as open.
        db.saveSomedayTask(new SomedayTask("c", "open 1", "", 0, 0, 0, 0, 0, now));
        db.saveSomedayTask(new SomedayTask("c", "open 2", "", 0, 0, 0, 0, 0, now + 1));
        db.saveSomedayTask(new SomedayTask("c", "done", "", 0, 1, 0, now, 0, now + 2));
        db.saveActiveAlarm(new ActiveAlarm(11L, 107, now + 60_000));   // an affirmation reminder
        db.saveActiveAlarm(new ActiveAlarm(12L, 1, now + 60_000));     // a question reminder
        db.saveActiveAlarm(new ActiveAlarm(13L, 3001, now + 60_000));  // a challenge
        // Journey entries go in as raw rows through the writable database, using the column names
        // of the ownJourney table.
        ContentValues entry = new ContentValues();
        entry.put("category", "c");
        entry.put("text", "a day");
        entry.put("itemIndex", 0);
        entry.put("count", 1);
        entry.put("itemGroup", 1);
        entry.put("typeGroup", 0L);
        entry.put("date", now - TimeUnit.DAYS.toMillis(3) - TimeUnit.HOURS.toMillis(1));
        db.getWritableDatabase().insert("ownJourney", null, entry);
        // The same values are reused, so the second row differs only in itemGroup and date: one
        // hour old, against three days and one hour for the first, which with the current day
        // gives the expected 4.
        entry.put("itemGroup", 2);
        entry.put("date", now - TimeUnit.HOURS.toMillis(1));
        db.getWritableDatabase().insert("ownJourney", null, entry);

        MainActivity activity = start();
        assertEquals(R.id.nav_home_b, nav(activity).getCurrentDestination().getId());
        HomeFragment home = home(activity);
        assertEquals("2 open, 1 done", home.binding.tasksText.getText().toString());
        assertEquals("1 active affirmation reminder", home.binding.remindersText.getText().toString());
        assertEquals("1 question reminders, 1 challenges", home.binding.scheduledRemindersText.getText().toString());
        // the days count from the first entry, the current day included
        assertEquals("2 entries, journaling for 4 days", home.binding.summaryText.getText().toString());
    }

    @Test
    public void homeWithRemindersOffSaysSoWhateverIsScheduled() {
        // A stored question reminder shows that both reminder lines ignore what is scheduled once
        // reminders are switched off.
        com.bumptech.glide.d_2.h().saveActiveAlarm(new ActiveAlarm(12L, 1, System.currentTimeMillis() + 60_000));
        // commit writes synchronously, so the activity built next reads the changed value.
        prefs().edit().putBoolean(AppUtils.KEY_REMINDERS_ENABLED, false).commit();
        HomeFragment home = home(start());
        String disabled = home.getString(R.string.reminders_disabled);
        assertEquals(disabled, home.binding.remindersText.getText().toString());
        assertEquals(disabled, home.binding.scheduledRemindersText.getText().toString());
        assertEquals(home.getString(R.string.home_no_tasks), home.binding.tasksText.getText().toString());
    }

    @Test
    public void drawerItemReachesItsDestinationWithItsTitle() {
        MainActivity activity = start();
        NavigationView drawer = (NavigationView) activity.binding.navigationView;
        drawer.getMenu().performIdentifierAction(R.id.nav_reminder, 0);
        idle();
        assertEquals(R.id.nav_reminder, nav(activity).getCurrentDestination().getId());
        // The title is read from the collapsing toolbar inside the content binding, which must
        // carry the destination's label.
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) ((app.themes.binding.ChallengeConfirmBinding) activity.binding.contentBinding).collapsingToolbar;
        assertEquals(activity.getString(R.string.title_reminders), String.valueOf(toolbar.getTitle()));
        assertEquals(View.GONE, activity.getAddFab().getVisibility());
    }

    @Test
    public void upOnATopLevelDestinationOpensTheDrawerAndBackOnHomeFinishes() {
        MainActivity activity = start();
        nav(activity).navigate(R.id.nav_settings);
        idle();
        // Up on this destination must open the drawer rather than navigate, which drawerOpen then
        // waits for.
        activity.onSupportNavigateUp();
        idle();
        assertTrue(drawerOpen(activity));

        // A new activity is used so the back press starts from plain Home, away from the first
        // activity's open drawer and its Settings visit.
        MainActivity second = start();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void firstLaunchSeedsPreferencesOnceAndEveryStartRecordsItsTime() {
        long before = System.currentTimeMillis();
        start();
        SharedPreferences prefs = prefs();
        // The first start seeds these flags and clears the first-start flag, so a later start must
        // leave them alone.
        assertTrue(prefs.getBoolean("USE_SALE_LOCKING", false));
        assertTrue(prefs.getBoolean("SHOW_PUSH_INFO_DIALOG", false));
        assertFalse(prefs.getBoolean("PREFERENCES_FIRST_START", true));
        assertTrue(prefs.getLong("APP_USED_LAST_TIME_3", 0L) >= before);

        // Clearing the seeded flags and storing an old time shows which values the next start
        // rewrites: only the time.
        prefs.edit().putBoolean("USE_SALE_LOCKING", false).putBoolean("SHOW_PUSH_INFO_DIALOG", false)
                .putLong("APP_USED_LAST_TIME_3", 1L).commit();
        start();
        assertFalse(prefs.getBoolean("USE_SALE_LOCKING", true));
        assertFalse(prefs.getBoolean("SHOW_PUSH_INFO_DIALOG", true));
        assertNotEquals(1L, prefs.getLong("APP_USED_LAST_TIME_3", 1L));

        // A start from a push notification sets the push dialog flag again, even after the first
        // launch.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_EXTRA_PUSH_NOTIFICATION", true);
        Robolectric.buildActivity(MainActivity.class, push).setup();
        assertTrue(prefs.getBoolean("SHOW_PUSH_INFO_DIALOG", false));
    }

    @Test
    public void homeButtonsAndCardsGoWhereTheySay() {
        MainActivity activity = start();
        // Each pair is a kind, naming the Home view to click below, and the destination it must
        // reach; kind 1 is unused and any kind above 4 falls to the fourth button.
        int[][] clicks = {{0, R.id.nav_today_challenge}, {2, R.id.nav_somday}, {3, R.id.affirmationsFragment},
                {4, R.id.nav_reminder}, {5, R.id.nav_journey}};
        for (int[] click : clicks) {
            // Every click leaves Home, so each pass returns there and fetches the new Home
            // fragment before clicking.
            nav(activity).navigate(R.id.nav_home_b);
            idle();
            HomeFragment home = home(activity);
            View view = click[0] == 0 ? home.binding.challengesCard : click[0] == 2 ? home.binding.firstButton
                    : click[0] == 3 ? home.binding.secondButton : click[0] == 4 ? home.binding.thirdButton : home.binding.fourthButton;
            view.performClick();
            idle();
            assertEquals("kind " + click[0], click[1], nav(activity).getCurrentDestination().getId());
        }
        nav(activity).navigate(R.id.nav_home_b);
        idle();
        home(activity).binding.menuButton.performClick();
        idle();
        assertTrue(drawerOpen(activity));
    }

    @Test
    public void addButtonShowsOnlyWhereItAdds() {
        MainActivity activity = start();
        // The shown list runs first, so the hidden loop also checks that navigating away hides the
        // button again.
        int[] shown = {R.id.nav_somday, R.id.nav_journey, R.id.nav_today_challenge};
        int[] hidden = {R.id.nav_home_b, R.id.nav_settings, R.id.affirmationsFragment, R.id.nav_reminder};
        for (int id : shown) {
            nav(activity).navigate(id);
            idle();
            assertEquals(View.VISIBLE, activity.getAddFab().getVisibility());
        }
        for (int id : hidden) {
            nav(activity).navigate(id);
            idle();
            assertEquals(View.GONE, activity.getAddFab().getVisibility());
        }
    }

    @Test
    public void applicationStartSetsNightModeOpensTheDatabaseAndRearmsAlarms() throws Exception {
        DailyPositiveFocusApplication app = (DailyPositiveFocusApplication) RuntimeEnvironment.getApplication();
        com.bumptech.glide.d_2.h().saveActiveAlarm(new ActiveAlarm(5L, 301, System.currentTimeMillis() + 3_600_000L));
        // Theme 3 is the stored choice that the start must turn into forced night mode.
        prefs().edit().putInt(AppUtils.KEY_THEME, 3).commit();
        try {
            // onCreate is called again by hand so it reads the theme and the alarm written just
            // above.
            app.onCreate();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals("DailyPositiveDBName8.db", com.bumptech.glide.d_2.a.getDatabaseName());
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            // The alarms are re-armed off the main thread, so the loop sleeps up to 50 times 100
            // ms, running the main looper each time for anything posted back.
            for (int wait = 0; wait < 50 && alarms.getScheduledAlarms().isEmpty(); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only the one stored alarm, an hour ahead, is expected.
            assertEquals(1, alarms.getScheduledAlarms().size());
        } finally {
            // The default night mode is static in AppCompatDelegate, so it is reset for the tests
            // that follow in the same process.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void resumeAfterAThemeChangeElsewhereRecreatesInTheNewTheme() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        idle();
        assertEquals(R.style.SpanishBlueTheme, first.themeResId);
        controller.pause();
        // The theme changes while the activity is paused, as if set elsewhere; resume must notice
        // and recreate.
        prefs().edit().putInt(AppUtils.KEY_THEME, 2).commit();
        controller.resume();
        idle();
        // The controller now holds the recreated instance, a different object built with the new
        // theme.
        assertNotSame(first, controller.get());
        assertEquals(R.style.SpanishRedTheme, controller.get().themeResId);
    }

    @Test
    public void homeAsksForStorageOnceWhenTheNotificationWorkaroundIsSet() {
        // Setting the workaround flag makes the start ask for storage on Home.
        prefs().edit().putBoolean("PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", true).commit();
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code and permission are checked, and the flag must be false afterwards so no
        // later start asks again.
        assertEquals(1800, request.requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        assertFalse(prefs().getBoolean("PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", true));
    }
}
