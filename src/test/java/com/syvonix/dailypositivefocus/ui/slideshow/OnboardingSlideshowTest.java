package com.syvonix.dailypositivefocus.ui.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.info.InfoDialogFragment;
import app.settings.AppUtils;
import app.slideshow.SlideshowPageFragment;
import intents.ChallengeIntents;

/** Areas 12 and 17: the onboarding slideshow, the hidden developer screen and the help dialog of a feature code. */
@RunWith(RobolectricTestRunner.class)
public final class OnboardingSlideshowTest {
    private MainActivity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void layout() {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The slideshow has no host in the app's graphs, so it is put on top of the main screen. */
    private SlideshowFragment slideshow() {
        start();
        SlideshowFragment fragment = new SlideshowFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        layout();
        return fragment;
    }

    private static SlideshowPageFragment page(SlideshowFragment slideshow, int position) {
        for (Fragment f : slideshow.getChildFragmentManager().getFragments()) {
            if (f instanceof SlideshowPageFragment && ((SlideshowPageFragment) f).sliderPosition == position) {
                return (SlideshowPageFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private InfoDialogFragment info() {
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
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.slideshow_title_1), text(page(slideshow, 0).binding.title));
        for (int i = 1; i <= 6; i++) {
            next.performClick();
            layout();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(activity.getString(page(slideshow, i).titleIds[i]),
                    text(page(slideshow, i).binding.title));
        }
        assertEquals(activity.getString(R.string.label_next), next.getText().toString());
        // The first start already asked for the push info; clear it to see the last page ask again.
        AppUtils.putBooleanPref(activity, "SHOW_PUSH_INFO_DIALOG", false);
        next.performClick();
        idle();
        assertTrue(AppUtils.getPreferences(activity).getBoolean("SHOW_PUSH_INFO_DIALOG", false));
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void aPageActionOpensTheHelpOfItsChallenge() {
        SlideshowFragment slideshow = slideshow();
        assertEquals(View.GONE, ((View) page(slideshow, 0).binding.action).getVisibility());
        View action = (View) page(slideshow, 1).binding.action;
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        idle();
        InfoDialogFragment dialog = info();
        assertNotNull(dialog);
        assertEquals(2001, dialog.infoType);
        assertEquals(activity.getString(R.string.info_type_2001_title), text(dialog.binding.titleView));
    }

    @Test
    public void helpDialogShowsTheTextsOfItsCodeAndCloses() {
        start();
        int[] codes = {1, 301, 10000};
        int[] titles = {R.string.info_type_1_title, R.string.info_type_301_title, R.string.info_type_10000_title};
        for (int i = 0; i < codes.length; i++) {
            ChallengeIntents.launch(activity, codes[i]);
            idle();
            InfoDialogFragment dialog = info();
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(activity.getString(titles[i]), text(dialog.binding.titleView));
            ((View) dialog.binding.closeButton).performClick();
            idle();
            assertNull(info());
        }
    }

    @Test
    public void anUnknownCodeShowsTheFallbackWithHintsHidden() {
        start();
        ChallengeIntents.open(activity, 999);
        idle();
        InfoDialogFragment dialog = info();
        assertEquals("Unknown info type", text(dialog.binding.titleView));
        assertEquals(View.GONE, ((View) dialog.binding.subHintView).getVisibility());
        assertEquals(View.GONE, ((View) dialog.binding.hintView).getVisibility());
    }

    @Test
    public void developerScreenIsHiddenAndItsPremiumSwitchCannotGrantPremium() {
        start();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertNull(drawer.getMenu().findItem(R.id.nav_gallery));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.nav_gallery);
        idle();
        GalleryFragment gallery = (GalleryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        android.widget.CompoundButton premium = (android.widget.CompoundButton) gallery.binding.premiumSwitch;
        assertFalse(premium.isChecked());
        premium.performClick();
        idle();
        assertFalse(premium.isChecked());
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isPremium(context));

        ((View) gallery.binding.developmentContentSwitch).performClick();
        idle();
        assertTrue(AppUtils.getPreferences(context).getBoolean("PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false));
    }
}
