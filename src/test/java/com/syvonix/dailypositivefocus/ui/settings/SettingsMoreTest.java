/*
 * Checks the lesser Settings entries under Robolectric. Each test starts MainActivity, opens
 * Settings through SettingsTest.showSettings and clicks a row. It then checks the next started
 * intent, a bottom sheet found by tag in the Settings fragment's child fragment manager, or a
 * toast. The export tests reuse SettingsTest.assertSharedPdf, and the web page test builds
 * TermsAndPrivacyWebActivity directly with different extras.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import app.challenge.ChallengeScreensTest;
import settings.MoreAppsFragment;

@RunWith(RobolectricTestRunner.class)
public final class SettingsMoreTest {
    private MainActivity activity;
    private Fragment settings;

    /** Starts the app and opens Settings, as the drawer does. */
    private void openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings = SettingsTest.showSettings(activity);
    }

    /**
     * Drains the main looper after the click so posted handlers run, then pops the next started
     * intent, or null when the click started nothing.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private DialogFragment sheet(String tag) {
        // Fails with the tag in the message when the sheet was never added, and also requires its
        // dialog to be showing, not merely the fragment to exist.
        DialogFragment sheet = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", sheet);
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    @Test
    public void searchTasksOpensTheSomedaySearch() {
        openSettings();
        Intent search = click(settings.requireView().findViewById(R.id.settings_search_tasks));
        assertNotNull(search);
        assertEquals(SearchSomedayTasksActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    @Config(shadows = ChallengeScreensTest.PdfDocumentShadow.class)
    public void exportEntriesWritesThePdfAndSharesIt() throws Exception {
        ((java.util.Map) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // One ownJourney row inserted straight through the writable database gives the export an
        // entry to write into entries.pdf.
        ContentValues values = new ContentValues();
        values.put("category", "Gratitude");
        values.put("text", "A sunny walk");
        values.put("date", 5000L);
        values.put("itemIndex", 0);
        values.put("count", 1);
        values.put("itemGroup", 1);
        values.put("typeGroup", 0);
        d_2.h().getWritableDatabase().insert("ownJourney", null, values);
        openSettings();
        SettingsTest.assertSharedPdf(activity, click(settings.requireView().findViewById(R.id.settings_export_entries)), "entries.pdf");
    }

    @Test
    public void exportWithNoEntriesSaysSoAndSharesNothing() throws Exception {
        openSettings();
        Intent chooser = click(settings.requireView().findViewById(R.id.settings_export_entries));
        // The empty-export toast may come from work off the main thread. This polls up to 200
        // times, 50 ms apart, about 10 seconds, draining the looper each pass and stopping as soon
        // as a toast exists.
        for (int i = 0; org.robolectric.shadows.ShadowToast.getLatestToast() == null && i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.settings_export_nothing), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither the click nor the waiting that followed started a share chooser.
        assertNull(chooser);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsSheetOpensAStorePage() {
        openSettings();
        // The More apps row shows a sheet rather than starting an activity, hence the null.
        assertNull(click(settings.requireView().findViewById(R.id.settings_more_apps)));
        MoreAppsFragment sheet = (MoreAppsFragment) sheet("MoreAppsBottomSheet");
        // The sheet's first card starts an ACTION_VIEW intent whose data is a store-details URI.
        Intent store = click((View) sheet.binding.firstCard);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.syvonix.friendyouremotionsandtrackmoods"), store.getData());
    }

    @Test
    public void notificationsSheetAsksToIgnoreBatteryOptimization() {
        openSettings();
        // The notifications sheet shows the notifications text and a visible battery card.
        // Clicking the card asks to ignore battery optimization for this package, with a package:
        // data URI.
        click(settings.requireView().findViewById(R.id.settings_notifications));
        DialogFragment sheet = sheet("NotificationBottomSheet");
        View view = sheet.requireView();
        assertEquals(activity.getString(R.string.notifications_text), ((TextView) view.findViewById(R.id.header_text)).getText().toString());
        View battery = view.findViewById(R.id.battery_card);
        assertEquals(View.VISIBLE, battery.getVisibility());
        Intent request = click(battery);
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), request.getData());
    }

    private String loadedUrl(Intent intent) {
        // A new activity is built for each call, so the intent's extras at that moment decide
        // which page its WebView loads.
        TermsAndPrivacyWebActivity web = Robolectric.buildActivity(TermsAndPrivacyWebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void webPageShowsPrivacyOnlyWhenAsked() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TermsAndPrivacyWebActivity.class);
        // Without the extra, and with it set to false, the terms page loads; only true selects the
        // privacy policy.
        assertTrue(loadedUrl(intent).endsWith("/terms-and-conditions/"));
        intent.putExtra("EXTRA_PRIVACY_POLICY", true);
        assertTrue(loadedUrl(intent).endsWith("/privacy-policy/"));
        intent.putExtra("EXTRA_PRIVACY_POLICY", false);
        assertTrue(loadedUrl(intent).endsWith("/terms-and-conditions/"));
    }
}
