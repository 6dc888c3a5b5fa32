/*
 * Robolectric tests of the paid side of the app. They cover the upsell reached from a locked
 * challenge, buying with no billing service, and purchases pushed in through the billing client's
 * test hook. They also cover the consent form, its effect on ads, and the screen orientation
 * before consent. Each test starts real activities and runs their posted work with idle().
 * Preferences and database rows set by one step are what the next step reads, so the order of
 * setup calls inside a test matters.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.settings.AppUtils;
import ui.AdvertisingManager;
import ui.ErrorDialogFragment;

/** Premium: a locked item opens the upsell, buying without a store stays unpaid, a reported purchase unlocks. */
@RunWith(RobolectricTestRunner.class)
public final class PremiumFlowTest {
    /**
     * Runs every main-looper task due within the next two seconds of shadow time. A task delayed
     * longer, such as a 3000 ms tooltip dismiss, is still queued afterwards.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's first start (it turns sale locking on), then the challenge grid's info sheet of its first challenge. */
    private static ChallengeInfoFragment openFirstChallengeInfo() {
        // MainActivity must run first and be idled, so the preference it sets is stored before the
        // grid reads it.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.challenges_grid);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would otherwise be null; 1080 by 2000 px gives the first cell room.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(0).performClick();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChallengeInfoFragment) {
                return (ChallengeInfoFragment) fragment;
            }
        }
        // Reached only when the click added no ChallengeInfoFragment to the activity's own
        // fragment manager.
        throw new AssertionError("no challenge info");
    }

    @Test
    public void lockedChallengeOpensTheUpsell() {
        ChallengeInfoFragment info = openFirstChallengeInfo();
        // A visible premium note is what marks the first challenge as locked here.
        assertEquals(View.VISIBLE, info.getBinding().premiumNote.getVisibility());
        info.getBinding().mainButton.performClick();
        idle();
        // openFirstChallengeInfo does not keep the activity, so the started intent is read from
        // the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyingWithoutAStoreEndsUnpaidAndStillLocked() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        QuestionActivity activity = controller.get();
        idle();
        activity.findViewById(R.id.premium_buy_button).performClick();
        idle();
        // The toast must carry exactly the billing_unavailable text, and premium must still be
        // off.
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isPremium(app()));
        // A pause and resume must not finish the upsell while premium is off; the purchase test
        // below expects the opposite.
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertTrue(com.bumptech.glide.c.s(3009));
    }

    @Test
    public void aPurchaseReportedByTheStoreUnlocksPremiumAndClosesTheUpsell() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        QuestionActivity activity = controller.get();
        idle();
        // A PENDING purchase is pushed first and must leave premium off; only the PURCHASED one
        // after it may turn premium on.
        activity.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(
                new Purchase(Purchase.PurchaseState.PENDING, "pending-token", false, Collections.singletonList("premium"))));
        idle();
        assertFalse(AppUtils.isPremium(app()));

        activity.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(
                new Purchase(Purchase.PurchaseState.PURCHASED, "token", false, Collections.singletonList("premium"))));
        idle();
        assertTrue(AppUtils.isPremium(app()));
        assertFalse(com.bumptech.glide.c.s(3009));
        // Once premium is on, a resume closes the upsell.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theConsentFormIsAnsweredOnceAndAdsShowNothing() {
        // The first start answers the consent form and stores the answer. The second start reads
        // it back, so it has no consentInformation.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(first).clearNextStartedActivities(); // the first start also opened the onboarding
        idle();
        assertNotNull(first.consentInformation);
        assertTrue(AppUtils.isConsentFormShown(app()));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(second.consentInformation);

        // Ads are allowed here, since premium is off and the form is answered, so loadInterstitial
        // does send a request. After idling no ad is held, so showInterstitial shows nothing and
        // only asks for another one.
        AdvertisingManager ads = new AdvertisingManager(second);
        ads.loadInterstitial();
        idle();
        ads.showInterstitial(second);
        idle();
        assertNull(ads.interstitialAd);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void mainIsRebuiltOnReturnFromAPurchase() {
        // main is paused, not destroyed, while the upsell receives the purchase, so the premium
        // change is seen when main resumes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        idle();
        main.pause();
        QuestionActivity upsell = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        upsell.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(
                new Purchase(Purchase.PurchaseState.PURCHASED, "token", true, Collections.singletonList("premium"))));
        idle();
        main.resume();
        idle();
        // main.get() gives a new instance only if the resume recreated MainActivity; the new
        // instance records wasPremium.
        assertNotSame(before, main.get());
        assertTrue(main.get().wasPremium);
    }

    @Test
    public void aFinishedLockedChallengeOffersPremiumInsteadOfARenewal() {
        long time = 1_700_000_300_000L;
        // Type 3009 with length 12, started thirty days ago; the test expects its screen to offer
        // premium instead of a renewal.
        com.bumptech.glide.d_2.h().saveItem(new app.database.ChallengeItem(3009, 10004, 1, new ArrayList(),
                new ArrayList(Collections.singletonList(100)), 8, 0, "", 12, time, 1, 0, 0,
                System.currentTimeMillis() - 30 * 86_400_000L));
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class,
                new Intent(app(), ChallengeActivity.class).putExtra("challenge", time)).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.binding.actionText.getVisibility());
        activity.binding.actionText.performClick();
        idle();
        // The dialog is found by its tag. After the primary click the tag is gone and no activity
        // has been started.
        ErrorDialogFragment dialog = (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.premium_message_challenge), ((TextView) dialog.binding.messageView).getText().toString());
        assertEquals(View.GONE, ((View) dialog.binding.secondaryButton).getVisibility());
        ((View) dialog.binding.primaryButton).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void theOrientationStaysLockedUntilTheConsentFormIsAnswered() {
        // Only create() runs, so the state before the consent form can be checked; the "land"
        // qualifier makes the device landscape.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertFalse(AppUtils.isConsentFormShown(app()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        controller.start().postCreate(null).resume().visible();
        idle();
        // The raw preference key is read as well as isConsentFormShown, so the stored value itself
        // is checked.
        assertTrue(AppUtils.getPreferences(app()).getBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }
}
