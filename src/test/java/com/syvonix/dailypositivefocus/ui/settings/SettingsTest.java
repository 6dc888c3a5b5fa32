/*
 * Checks the main Settings actions under Robolectric: MainActivity is started, the nav host goes
 * to nav_settings, and rows are clicked while the next started intent is read. showSettings and
 * assertSharedPdf are static and package-visible, so SettingsMoreTest reuses them. The PDF test
 * installs ChallengeScreensTest.PdfDocumentShadow and waits for the export to reach a share
 * chooser before reading the written file.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.d_2;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;

import app.challenge.ChallengeScreensTest;
import app.database.SomedayTask;

@RunWith(RobolectricTestRunner.class)
public final class SettingsTest {
    private MainActivity activity;
    private View screen;

    private void openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = showSettings(activity).requireView();
    }

    /** Opens Settings from the navigation, as the drawer does, in a freshly started app. */
    static Fragment showSettings(MainActivity activity) {
        shadowOf(activity).clearNextStartedActivities(); // the first start also opened the onboarding
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on Settings being the first child of the nav host after this single navigation;
        // the instanceof check fails otherwise.
        Fragment settings = host.getChildFragmentManager().getFragments().get(0);
        assertTrue(settings instanceof SettingsFragment);
        return settings;
    }

    /**
     * Drains the looper after the click so posted handlers run, then pops the next started intent,
     * or null if there was none.
     */
    private Intent click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactSupportSendsAnEmailToSupport() {
        openSettings();
        Intent chooser = click(R.id.settings_contact);
        // The click starts a chooser; the mail itself is its EXTRA_INTENT, sent as message/rfc822
        // to the contact address string with the subject string.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{activity.getString(R.string.contact_email_text)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.email_subject_text), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        openSettings();
        assertEquals(Uri.parse("market://details?id=com.syvonix.dailypositivefocus"), click(R.id.settings_rate_app).getData());
        // Only the scheme is checked for the privacy page, so any https address passes.
        assertEquals("https", click(R.id.settings_privacy_policy).getData().getScheme());
    }

    @Test
    @Config(shadows = ChallengeScreensTest.PdfDocumentShadow.class)
    public void exportListsWritesThePdfAndSharesIt() throws Exception {
        // FileProvider keeps the paths of the first app of the test run; each test has its own files dir.
        ((java.util.Map) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // One someday task gives the export something to write into lists.pdf.
        d_2.h().saveSomedayTask(new SomedayTask("Home", "Water the plants", "Every Sunday", 0, 0, 0, 0, 0, 5000L));
        openSettings();
        assertSharedPdf(activity, click(R.id.settings_export_lists), "lists.pdf");
    }

    /**
     * Waits for the export, which runs off the main thread, to hand its file to a share chooser,
     * then checks the shared intent and that the file is a PDF.
     */
    static void assertSharedPdf(android.app.Activity activity, Intent chooser, String fileName) throws Exception {
        // Polls up to 200 times, 50 ms apart, about 10 seconds, draining the looper each pass so
        // the export's posted result can start the chooser. A chooser already passed in skips the
        // loop entirely.
        for (int i = 0; chooser == null && i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the export was not shared", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The file is expected under the files dir in dailypositivefocus with the given name.
        File pdf = new File(activity.getFilesDir(), "dailypositivefocus/" + fileName);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(pdf)) {
            // read must return all 4 bytes, so a shorter file fails here rather than leaving a
            // partly filled buffer to compare.
            assertEquals(4, in.read(head));
        }
        assertEquals("%PDF", new String(head, "US-ASCII"));
    }
}
