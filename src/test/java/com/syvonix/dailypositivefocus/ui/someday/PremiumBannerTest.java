/*
 * Checks under Robolectric that the ad banner view is visible on the someday tabs once the consent
 * form has run, and on a task's info screen, and that it is GONE on that screen after a premium
 * purchase arrives. Each step idles the main looper, so posted fragment, database and billing work
 * is done before a view's visibility is read.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.android.billingclient.api.Purchase;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import activities.QuestionActivity;
import app.database.SomedayTask;
import app.settings.AppUtils;

/** Banner ads: the someday tabs and a task's screen ask the ads stand-in for a banner once consent is answered; premium users get none on the task screen. */
@RunWith(RobolectricTestRunner.class)
public final class PremiumBannerTest {
    /**
     * Advances the main looper's clock by two seconds, running every task posted or delayed within
     * that window, so screens built by setup() finish their posted work before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The application opens a fresh database each test; the second static would keep the last test's. */
    @Before
    public void shareTheDatabase() {
        AppUtils.databaseHelper = com.bumptech.glide.d_2.a;
    }

    /**
     * Saves a task with reminder 0 and created time 1, then builds a new SomedayInfoActivity for
     * its id through the INTENT_EXTRA_TASK_ID extra. Each call builds a fresh activity, so a
     * screen opened after the purchase reads the premium state anew.
     */
    private static SomedayInfoActivity openTask() {
        long id = com.bumptech.glide.d_2.h().saveSomedayTask(new SomedayTask("Home", "Paint the door", "", 0, 0, 0, 0, 0, 1L));
        SomedayInfoActivity activity = Robolectric.buildActivity(SomedayInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SomedayInfoActivity.class).putExtra("INTENT_EXTRA_TASK_ID", id)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theSomedayTabsShowABannerAfterTheConsentForm() {
        // setup() runs MainActivity's first start, and the assertion below confirms the consent
        // form was marked shown before the tabs are reached.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(AppUtils.isConsentFormShown(activity));
        // After navigating, the tabs fragment is the primary navigation fragment of the nav host's
        // child fragment manager, not a fragment of the activity's own manager.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_somday);
        idle();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(tabs instanceof SomedayTasksTabFragment);
        assertEquals(View.VISIBLE, tabs.requireView().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aTaskScreenShowsABannerOnlyToTheNonPremium() {
        // Marks consent as answered straight in preferences, so the task screen opened next runs
        // as if the form had been seen; commit() writes synchronously, so the activity built on
        // the next line sees it.
        AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", true).commit();
        assertEquals(View.VISIBLE, openTask().findViewById(R.id.adView).getVisibility());

        // The purchase is delivered through QuestionActivity's billing repository client as one
        // PURCHASED "premium" item; idling then lets that purchase be recorded before the next
        // screen opens.
        QuestionActivity upsell = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        upsell.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(
                new Purchase(Purchase.PurchaseState.PURCHASED, "token", true, Collections.singletonList("premium"))));
        idle();
        // A second task screen is built because the first was laid out before the purchase, and
        // only a new one reflects premium.
        assertEquals(View.GONE, openTask().findViewById(R.id.adView).getVisibility());
    }
}
