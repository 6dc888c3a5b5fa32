/*
 * Robolectric tests that start MainActivity, reach screens through the navigation drawer's menu
 * and check that each screen does its job. The screens covered are theme colour picks that
 * recreate Main, the reminders switch whose alarms are cancelled on leaving, the backup card's
 * outside Intent, the in-app web pages, and the challenge history opening a day. start() sets Main
 * up, lets the main looper run and drops the activities queued by that first launch, so later
 * getNextStartedActivity calls see only what the test caused. drawer() and current() read the
 * shown screen as the primary navigation fragment of the nav host's child manager. Night mode is
 * reset after every test because AppCompat keeps it in static state.
 */
package com.syvonix.dailypositivefocus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.StartShellTest;
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;
import com.syvonix.dailypositivefocus.timers.AlarmReceiver;
import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import alarms.ActiveAlarm;
import app.affirmations.AffirmationChallengeActivity;
import app.settings.AppUtils;

/** The screens that only the drawer's second group reaches, each doing its job from there. */
@RunWith(RobolectricTestRunner.class)
public final class ReachScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void resetNightMode() {
        // setDefaultNightMode is process-wide static state; restoring UNSPECIFIED stops a theme
        // change in one test from shaping the activities of the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock by two seconds and runs everything
        // posted up to then, delayed messages included, so navigation, recreation and posted UI
        // work settle before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        shadowOf(controller.get()).clearNextStartedActivities(); // the first start also opened the onboarding
        return controller;
    }

    /** Chooses the drawer item and returns the screen it shows. */
    private static Fragment drawer(MainActivity main, int item) {
        ((NavigationView) main.binding.navigationView).getMenu().performIdentifierAction(item, 0);
        // The drawer action's navigation runs through the main looper, so the looper is idled
        // before the fragment is read back.
        idle();
        return current(main);
    }

    private static Fragment current(MainActivity main) {
        // The nav host's own child manager holds the destinations; its primary navigation fragment
        // is the one on top.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A colour picked on the themes screen recreates Main; one picked on the font screen's activity, on return. */
    @Test
    public void themesRecreateMainWithTheColourPickedThereOrInTheThemesActivity() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        DailyPositiveThemesFragment themes = (DailyPositiveThemesFragment) drawer(main, R.id.nav_themes);
        assertTrue(themes.binding.themesRecyclerView.getAdapter().getItemCount() >= 51); // the backgrounds
        themes.binding.fourthCheckBox.performClick(); // yellow
        idle();
        // assertNotSame shows the controller now holds a new, recreated instance; the old
        // reference is the destroyed one.
        assertNotSame(main, controller.get());
        assertEquals(R.style.SpanishRedTheme, controller.get().themeResId);

        // The old main is destroyed, so the fresh instance is fetched before its theme screen is
        // used.
        main = controller.get();
        themes = (DailyPositiveThemesFragment) current(main); // nav_themes again, in the new theme
        themes.binding.action5Button.performClick(); // custom font on
        themes.binding.fontSelectionButton.performClick();
        idle();
        Intent fonts = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), fonts.getComponent().getClassName());
        // Pausing Main stands in for it going behind the started ThemesActivity; the matching
        // resume below is what makes Main pick up the colour chosen there.
        controller.pause();
        // Building ThemesActivity from the captured Intent gives it the same extras Main put on
        // that Intent.
        ThemesActivity other = Robolectric.buildActivity(ThemesActivity.class, fonts).setup().get();
        idle();
        ((DailyPositiveThemesFragment) other.getSupportFragmentManager().findFragmentById(R.id.themes_container))
                .binding.firstCheckBox.performClick(); // blue
        idle();
        // Recreation is checked only after resume, because the colour was picked in the other
        // activity while Main was paused.
        controller.resume();
        idle();
        assertNotSame(main, controller.get());
        assertEquals(R.style.SpanishBlueTheme_darkActionBar, controller.get().themeResId);
    }

    @Test
    public void reminderSettingsTurnRemindersOffAndLeavingThemCancelsTheAlarms() throws Exception {
        MainActivity main = start().get();
        // The startup alarm scan is awaited before seeding, so that its work does not run
        // interleaved with the alarm set up below.
        StartShellTest.awaitStartupAlarmScan();
        long at = System.currentTimeMillis() + 3_600_000L;
        // The value 7 serves as action, request code and the ActiveAlarm id below, so the platform
        // alarm and the stored row describe one and the same alarm.
        Intent alarm = new Intent(app, AlarmReceiver.class).setAction("7");
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, at,
                PendingIntent.getBroadcast(app, 7, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Both a platform alarm and an activeAlarms row are created, as a real reminder has them.
        com.bumptech.glide.d_2.h().saveActiveAlarm(new ActiveAlarm(7, 1, at, 0));

        NotificationsFragment settings = (NotificationsFragment) drawer(main, R.id.nav_notifications);
        ((View) settings.binding.remindersSwitch).performClick();
        // The switch turns the preference off at once, while the check on the next line shows the
        // alarms are still set at that point.
        assertFalse(AppUtils.isRemindersEnabled(app));
        assertFalse(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        main.onBackPressed();
        idle();
        // Only leaving the screen with back cancels the scheduled alarms.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void backupCardOpensTheSystemBackupSettings() {
        MainActivity main = start().get();
        drawer(main, R.id.nav_backup).requireView().findViewById(R.id.cardBackup).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gms", intent.getComponent().getPackageName());
        assertEquals("com.google.android.gms.backup.component.BackupSettingsActivity", intent.getComponent().getClassName());
    }

    @Test
    public void privacyPolicyAndTermsLoadTheirPagesInTheApp() {
        MainActivity main = start().get();
        WebView privacy = drawer(main, R.id.nav_privacy_policy).requireView().findViewById(R.id.web);
        // Only the path suffix is checked, so the page's host is not fixed by this test.
        assertTrue(shadowOf(privacy).getLastLoadedUrl().endsWith("/privacy-policy/"));
        WebView terms = drawer(main, R.id.nav_terms_and_conditions).requireView().findViewById(R.id.web);
        assertTrue(shadowOf(terms).getLastLoadedUrl().endsWith("/terms-and-conditions/"));
    }

    /** Main's history shows the rows of its (unset, 0) group; a day opens that day's affirmations. */
    @Test
    public void affirmationChallengeHistoryOpensADay() {
        // The row is written straight into the affirmationChallenges table before Main starts, so
        // the history reads it on its first load; challengeGroup 0 is the unset group Main shows.
        ContentValues row = new ContentValues();
        row.put("type", 3008);
        row.put("background", 0);
        row.put("challengeDate", 5_000L);
        row.put("challengeGroup", 0L);
        row.put("challengeDateStamp", "day one");
        row.put("challengeStrings", "1,2");
        // The raw insert goes around any model class and puts exactly these column values in
        // place.
        com.bumptech.glide.d_2.h().getWritableDatabase().insert("affirmationChallenges", null, row);
        MainActivity main = start().get();
        AffirmationChallengeFragment history = (AffirmationChallengeFragment) drawer(main, R.id.nav_affirmation_challenges);
        RecyclerView list = (RecyclerView) history.binding.downloadsList;
        // A RecyclerView creates and binds row views only after measure and layout; a 1080×1920
        // box gives the single row room to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        java.util.ArrayList<View> days = new java.util.ArrayList<>();
        // findViewsWithText finds the row by its shown date stamp; the click is then sent to that
        // label's parent view.
        list.findViewsWithText(days, "day one", View.FIND_VIEWS_WITH_TEXT);
        ((View) days.get(0).getParent()).performClick();
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(AffirmationChallengeActivity.class.getName(), day.getComponent().getClassName());
        // The day is handed over by its challengeDate (5_000), not by its row id.
        assertEquals(5_000L, day.getLongExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", 0));
    }
}
