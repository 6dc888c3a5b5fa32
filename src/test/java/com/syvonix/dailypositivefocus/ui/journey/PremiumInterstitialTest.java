/*
 * Drives the journal under Robolectric up to an entry's edit menu item. It then watches the
 * AdvertisingManager held by the application's AppComponent: loading turns on at the click and off
 * again once the main looper drains, with no interstitial kept.
 */
package com.syvonix.dailypositivefocus.ui.journey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvonix.dailypositivefocus.ui.journey.JourneyFlowTest.*;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mainui.AppComponent;
import app.settings.AppUtils;
import ui.AdvertisingManager;

/** Interstitials: editing a journal entry asks the app's AdvertisingManager for one; offline the ads stand-in answers with no ad. */
@RunWith(RobolectricTestRunner.class)
public final class PremiumInterstitialTest {
    @Test
    public void editingAnEntryRequestsAnInterstitialThatNeverLoads() {
        // commit() writes the flag before the next line runs, so MainActivity, built later,
        // already sees it stored.
        AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", true).commit();
        insertEntry("an old entry", 1_700_000_000_000L, 3);
        MainActivity activity = openJournal();
        JourneyListFragment list = (JourneyListFragment) current(activity);
        clickRow((RecyclerView) list.binding.u, firstEntry((RecyclerView) list.binding.u));
        // The checks below rely on this provider yielding the instance that the edit action talks
        // to.
        AdvertisingManager ads = ((AppComponent) ((DailyPositiveFocusApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).advertisingManagerProvider.get();
        assertFalse(ads.loading);

        shadowOf(activity).clickMenuItem(R.id.action_edit_entry);
        assertTrue(ads.loading);
        // Right after the click the request is still pending; draining the looper lets it end with
        // no ad, clearing loading and leaving interstitialAd null.
        idle();
        assertFalse(ads.loading);
        assertNull(ads.interstitialAd);
    }
}
