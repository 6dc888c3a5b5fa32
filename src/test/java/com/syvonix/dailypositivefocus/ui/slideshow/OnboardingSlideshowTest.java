/*
 * Exercises the onboarding slideshow, the info dialog of a feature code and the developer screen
 * under Robolectric. Slideshow tests take the SlideshowActivity intent that MainActivity's first
 * start fires, build that activity from it and lay it out so the ViewPager creates its pages.
 * Helpers then find pages by sliderPosition and the current destination through the slideshow's
 * nav host. The host field is set only by slideshow(), so navHost, nav and current work only after
 * it. Info dialogs are opened through ChallengeIntents on the main activity, and the developer
 * screen by navigating to nav_gallery.
 */
package com.syvonix.dailypositivefocus.ui.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.database.ChallengeItem;
import app.focus.viewmodel.ReminderViewModel;
import app.info.InfoDialogFragment;
import app.settings.AppUtils;
import app.slideshow.SlideshowPageFragment;
import intents.ChallengeIntents;
import settings.BatteryOptimizationFragment;

/** Areas 12 and 17: the onboarding slideshow, the hidden developer screen and the help dialog of a feature code. */
@RunWith(RobolectricTestRunner.class)
public final class OnboardingSlideshowTest {
    private MainActivity activity;
    private SlideshowActivity host;

    /**
     * Advances the main looper two seconds so posted and delayed UI work within that time runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void layout(android.app.Activity activity) {
        // Measures and lays out the whole window at 1080 by 1920, since the ViewPager creates its
        // page fragments only once it is measured; idle then runs what that posts.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The first start opens the onboarding screen, which shows the slideshow. */
    private SlideshowFragment slideshow() {
        start();
        // Only the first start opens the onboarding, so this must be the test's first
        // MainActivity.
        Intent onboarding = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideshowActivity.class.getName(), onboarding.getComponent().getClassName());
        host = Robolectric.buildActivity(SlideshowActivity.class, onboarding).setup().get();
        layout(host);
        return (SlideshowFragment) current();
    }

    private NavHostFragment navHost() {
        return (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.slideshowFragmentContainerView);
    }

    private NavController nav() {
        return navHost().getNavController();
    }

    private Fragment current() {
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SlideshowPageFragment page(SlideshowFragment slideshow, int position) {
        // Pages the pager has not created yet are not among the child fragments, and the error
        // then names the missing position.
        for (Fragment f : slideshow.getChildFragmentManager().getFragments()) {
            if (f instanceof SlideshowPageFragment && ((SlideshowPageFragment) f).sliderPosition == position) {
                return (SlideshowPageFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private InfoDialogFragment info(FragmentActivity activity) {
        return (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void nextWalksTheSevenPagesAndTheLastSetsThePushInfoFlag() {
        SlideshowFragment slideshow = slideshow();
        ViewPager pager = (ViewPager) slideshow.binding.third;
        MaterialButton next = (MaterialButton) slideshow.binding.first;
        assertFalse(host.getSupportActionBar().isShowing());
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(host.getString(R.string.slideshow_title_1), text(page(slideshow, 0).binding.title));
        // Six clicks walk pages 1 to 6 of the 7; after each, layout lets the pager create the new
        // page so its title can be compared with titleIds at the same index.
        for (int i = 1; i <= 6; i++) {
            next.performClick();
            layout(host);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(host.getString(page(slideshow, i).titleIds[i]),
                    text(page(slideshow, i).binding.title));
        }
        // On the last page the button still reads label_next.
        assertEquals(host.getString(R.string.label_next), next.getText().toString());
        // The first start already asked for the push info; clear it to see the last page ask again.
        AppUtils.putBooleanPref(host, "SHOW_PUSH_INFO_DIALOG", false);
        // The seventh click, on the last page, stores SHOW_PUSH_INFO_DIALOG as true and navigates
        // to pushInfoDialogFragment.
        next.performClick();
        idle();
        assertTrue(AppUtils.getPreferences(host).getBoolean("SHOW_PUSH_INFO_DIALOG", false));
        assertEquals(R.id.pushInfoDialogFragment, nav().getCurrentDestination().getId());
        // The dialog is the second child of the nav host, after the slideshow it is shown over.
        BatteryOptimizationFragment pushInfo = (BatteryOptimizationFragment) navHost().getChildFragmentManager().getFragments().get(1);
        assertTrue(pushInfo.getDialog().isShowing());
        assertEquals(host.getString(R.string.notifications_text),
                ((TextView) pushInfo.requireView().findViewById(R.id.header_text)).getText().toString());
    }

    @Test
    public void onlyTheFirstStartOpensTheOnboarding() {
        slideshow();
        // A second MainActivity, built after the onboarding, is followed by no started activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTimesPickerCopiesBothTimesAndReturnsToTheSlideshow() {
        // The times button opens the time picker, whose secondary card, for a second time, is
        // visible.
        slideshow().requireView().findViewById(R.id.times_button).performClick();
        idle();
        DailyPositiveTimePickerFragment picker = (DailyPositiveTimePickerFragment) current();
        assertEquals(View.VISIBLE, ((View) picker.binding.secondaryCard).getVisibility());
        picker.binding.timePicker.setHour(7);
        picker.binding.timePicker.setMinute(15);
        picker.binding.secondaryTimePicker.setHour(21);
        picker.binding.secondaryTimePicker.setMinute(45);
        // Clicking the secondary card copies both pickers' hours and minutes into the host's
        // ReminderViewModel and pops back: the slideshow is the current destination again, with
        // nothing below it.
        picker.binding.secondaryCard.performClick();
        idle();
        ReminderViewModel model = new ViewModelProvider(host).get(ReminderViewModel.class);
        assertEquals(7, model.startHour);
        assertEquals(15, model.startMinute);
        assertEquals(21, model.endHour);
        assertEquals(45, model.endMinute);
        assertEquals(R.id.slideshowFragment, nav().getCurrentDestination().getId());
        assertNull(nav().getPreviousBackStackEntry());
    }

    @Test
    public void theTimesPickerSaveStoresTheReminderAndReturnsToTheMainBelow() {
        // Notification permission and exact-alarm scheduling are granted first, so the save path
        // has both before the reminder is stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        slideshow().requireView().findViewById(R.id.times_button).performClick();
        idle();
        DailyPositiveTimePickerFragment picker = (DailyPositiveTimePickerFragment) current();
        picker.binding.timePicker.setHour(7);
        picker.binding.timePicker.setMinute(25);
        // clickMenuItem returns true only when done was handled. It saves type 1 at 7:25, shows
        // the challenge_saved toast, starts MainActivity with CLEAR_TOP and finishes the
        // slideshow.
        assertTrue(shadowOf(host).clickMenuItem(R.id.done));
        idle();
        ChallengeItem saved = d_2.a.getItemByType(1);
        assertEquals(7, saved.hour);
        assertEquals(25, saved.minute);
        assertEquals(host.getString(R.string.challenge_saved), ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aPageActionOpensTheHelpOfItsChallenge() {
        SlideshowFragment slideshow = slideshow();
        // Page 0 has no action while page 1 has one, and that action opens the info dialog for
        // code 2001 with its title.
        assertEquals(View.GONE, ((View) page(slideshow, 0).binding.action).getVisibility());
        View action = (View) page(slideshow, 1).binding.action;
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        idle();
        InfoDialogFragment dialog = info(host);
        assertNotNull(dialog);
        assertEquals(2001, dialog.infoType);
        assertEquals(host.getString(R.string.info_type_2001_title), text(dialog.binding.titleView));
    }

    @Test
    public void helpDialogShowsTheTextsOfItsCodeAndCloses() {
        start();
        // Codes and titles pair by index. Each round opens the dialog, checks its title, closes it
        // and expects the tag lookup to come back null.
        int[] codes = {1, 301, 10000};
        int[] titles = {R.string.info_type_1_title, R.string.info_type_301_title, R.string.info_type_10000_title};
        for (int i = 0; i < codes.length; i++) {
            ChallengeIntents.launch(activity, codes[i]);
            idle();
            InfoDialogFragment dialog = info(activity);
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(activity.getString(titles[i]), text(dialog.binding.titleView));
            ((View) dialog.binding.closeButton).performClick();
            idle();
            assertNull(info(activity));
        }
    }

    @Test
    public void anUnknownCodeShowsTheFallbackWithHintsHidden() {
        start();
        // 999 matches no known code, so the dialog shows the literal fallback title and hides both
        // hint views.
        ChallengeIntents.open(activity, 999);
        idle();
        InfoDialogFragment dialog = info(activity);
        assertEquals("Unknown info type", text(dialog.binding.titleView));
        assertEquals(View.GONE, ((View) dialog.binding.subHintView).getVisibility());
        assertEquals(View.GONE, ((View) dialog.binding.hintView).getVisibility());
    }

    /** The developer screen: no drawer item leads to it; it is opened by its destination. */
    private GalleryFragment gallery() {
        start();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // No drawer item has the gallery id, so the screen is reached only by navigating to that
        // destination.
        assertNull(drawer.getMenu().findItem(R.id.nav_gallery));
        NavHostFragment main = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        main.getNavController().navigate(R.id.nav_gallery);
        idle();
        return (GalleryFragment) main.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void developerScreenIsHiddenAndItsPremiumSwitchCannotGrantPremium() {
        GalleryFragment gallery = gallery();
        android.widget.CompoundButton premium = (android.widget.CompoundButton) gallery.binding.premiumSwitch;
        assertFalse(premium.isChecked());
        // The click leaves the premium switch unchecked and isPremium false, while the development
        // content switch stores its preference as true.
        premium.performClick();
        idle();
        assertFalse(premium.isChecked());
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isPremium(context));

        ((View) gallery.binding.developmentContentSwitch).performClick();
        idle();
        assertTrue(AppUtils.getPreferences(context).getBoolean("PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false));
    }

    @Test
    public void aDeveloperSelfTestSavesATestChallengeAndSetsItsReminder() {
        GalleryFragment gallery = gallery();
        ((View) gallery.binding.fifthOptionButton).performClick();
        // The fifth option button saves a type 3001 challenge with feature 10004 and length 7, and
        // schedules an alarm whose PendingIntent action is the saved id as text.
        idle();
        ChallengeItem saved = d_2.a.getItemByType(3001);
        assertEquals(10004, saved.feature);
        assertEquals(7, saved.challengeLength);
        // Checks every scheduled alarm and ORs the matches, so the order the alarms are listed in
        // does not matter.
        boolean scheduled = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            scheduled |= String.valueOf(saved.id).equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(scheduled);
    }
}
