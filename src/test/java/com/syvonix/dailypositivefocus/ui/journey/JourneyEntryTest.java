/*
 * Robolectric tests drive the journal's entry screens through MainActivity, using helpers
 * statically imported from JourneyFlowTest to open the journal, wait with idle(), navigate, click
 * rows, type entries and count rows in the ownJourney table. Each test starts from openJournal(),
 * acts through menu items, the add button, Back or fragment bindings, and calls idle() after each
 * action before asserting. The checks read the navigation destination, the activity-scoped
 * JourneyInfoViewModel, the InfoDialogFragment arguments, the latest dialog or toast, started
 * intents and database row counts.
 */
package com.syvonix.dailypositivefocus.ui.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvonix.dailypositivefocus.ui.journey.JourneyFlowTest.*;

import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import app.journey.ui.JourneyEntry;
import app.settings.AppUtils;
import app.info.InfoDialogFragment;

/** The entry screen's rules and menus: filter and clear, pro and ads, Back with changes, empty and long texts, pickers. */
@RunWith(RobolectricTestRunner.class)
public final class JourneyEntryTest {
    @Test
    public void filterShowsItsInfoAndClearReturnsToTheWholeJournal() {
        MainActivity activity = openJournal();
        shadowOf(activity).clickMenuItem(R.id.action_journey_filter);
        idle();
        // The dialog is found by its tag, so it must be dismissed before the clear item is
        // pressed, or a later lookup under the same tag could find it.
        InfoDialogFragment filter = (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertEquals(10003, filter.getArguments().getInt("type"));
        filter.dismiss();
        idle();

        shadowOf(activity).clickMenuItem(R.id.action_journey_clear);
        idle();
        assertEquals(R.id.nav_journey, nav(activity).getCurrentDestination().getId());
        // Clearing must both return to the journal destination and reset the shared view model's
        // search filter to null.
        assertEquals(null, new androidx.lifecycle.ViewModelProvider(activity).get(viewmodel.JourneyInfoViewModel.class).getSearchFilter().getValue());
    }

    @Test
    public void proScreenOpensFromTheEntryAndEditModeGoesThroughTheAds() {
        // Committed synchronously before the journal opens, so the flag is already stored when the
        // activity starts.
        AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", true).commit();
        insertEntry("an old entry", 1_700_000_000_000L, 3);
        MainActivity activity = openJournal();
        JourneyListFragment list = (JourneyListFragment) current(activity);
        // Opening the first entry row makes the info fragment current; it is kept as info so its
        // views can still be checked after navigating to the editor.
        clickRow((RecyclerView) list.binding.u, firstEntry((RecyclerView) list.binding.u));
        JourneyInfoFragment info = (JourneyInfoFragment) current(activity);

        // edit mode asks the ads stand-in for an interstitial; offline none loads and the editor stays
        shadowOf(activity).clickMenuItem(R.id.action_edit_entry);
        idle();
        assertEquals(R.id.newEntryFragment, nav(activity).getCurrentDestination().getId());
        // Even after moving to newEntryFragment, the info fragment's text layout is expected to
        // stay visible.
        assertEquals(View.VISIBLE, info.binding.textLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_open_activity_pro);
        idle();
        InfoDialogFragment pro = (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertEquals(11, pro.getArguments().getInt("type"));
    }

    @Test
    public void entryOpenedWithItsTextTakesItsDateFromTheArguments() {
        MainActivity activity = openJournal();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("EXTRA_GROUP", 3);
        args.putLong("EXTRA_DATE", 1_700_000_000_000L);
        args.putString("EXTRA_QUESTION", "Gratitude");
        args.putString("EXTRA_TEXT", "an old entry");
        // The entry is opened directly with its extras rather than through the list, so the date
        // can only come from EXTRA_DATE.
        nav(activity).navigate(R.id.editEntryFragment, args);
        idle();
        // The activity-scoped view model must carry exactly the EXTRA_DATE value,
        // 1_700_000_000_000L.
        assertEquals(1_700_000_000_000L, new androidx.lifecycle.ViewModelProvider(activity)
                .get(viewmodel.JourneyInfoViewModel.class).getJourneyItem().date);
    }

    @Test
    public void backWithUnsavedTextAsksAndDiscardSavesNothing() {
        MainActivity activity = openJournal();
        activity.getAddFab().performClick();
        idle();
        typeEntry(activity, "Gratitude", "not meant to stay");
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The neutral button is the discard choice; pressing it must write no row and return to
        // the journal.
        assertEquals(activity.getString(R.string.discard), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, count("select * from ownJourney"));
        assertEquals(R.id.nav_journey, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void emptyEntryIsNotSaved() {
        MainActivity activity = openJournal();
        activity.getAddFab().performClick();
        idle();
        // Saving with nothing typed must leave the table empty, show the empty_image_text toast
        // and keep the editor open.
        shadowOf(activity).clickMenuItem(R.id.action_save_entry);
        idle();
        assertEquals(0, count("select * from ownJourney"));
        assertEquals(activity.getString(R.string.empty_image_text), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.newEntryFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void apostrophesAndLongTextComeBackWhole() {
        MainActivity activity = openJournal();
        activity.getAddFab().performClick();
        idle();
        StringBuilder text = new StringBuilder();
        // Each append adds 6 characters, so the loop stops after 42 appends at 252 characters,
        // holding 42 apostrophes.
        while (text.length() < 250) {
            text.append("don't ");
        }
        typeEntry(activity, "Today's wins", text.toString());
        shadowOf(activity).clickMenuItem(R.id.action_save_entry);
        idle();
        // under 255 as typed, but the stored form (' -> HEITTO) is longer and splits
        assertEquals(2, count("select * from ownJourney where category='TodayHEITTOs wins'"));
        JourneyListFragment list = (JourneyListFragment) current(activity);
        RecyclerView rows = (RecyclerView) list.binding.u;
        JourneyEntry entry = (JourneyEntry) list.getListAdapter().getItem(firstEntry(rows));
        // Read back through the list adapter, the split rows must join into the exact typed text,
        // with apostrophes restored in both the text and the category.
        assertEquals(text.toString(), entry.journeyItem.text);
        assertEquals("Today's wins", entry.journeyItem.category);
    }

    @Test
    public void entryOffersCategoriesDateTimePickersAndAnImageViewer() {
        // FileProvider keeps the paths of the first app of the test run; each test has its own files dir.
        ((java.util.Map) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        MainActivity activity = openJournal();
        activity.getAddFab().performClick();
        idle();
        JourneyInfoFragment info = (JourneyInfoFragment) current(activity);
        String firstCategory = activity.getResources().getStringArray(R.array.journey_activities)[0];
        boolean suggested = false;
        // ORing each match means any one position holding the first journey_activities string is
        // enough.
        for (int i = 0; i < info.binding.categoryDropdown.getAdapter().getCount(); i++) {
            suggested |= firstCategory.equals(info.binding.categoryDropdown.getAdapter().getItem(i));
        }
        assertTrue(suggested);

        info.binding.autoDate.performClick();
        idle();
        // The date picker is looked up in the child fragment manager, while the time picker below
        // is in the parent one; both are tagged with their canonical class names.
        assertNotNull(info.getChildFragmentManager().findFragmentByTag(MaterialDatePicker.class.getCanonicalName()));
        info.binding.autoTime.performClick();
        idle();
        assertNotNull(info.getParentFragmentManager().findFragmentByTag(MaterialTimePicker.class.getCanonicalName()));

        Uri uri = Uri.parse("content://media/picked/2");
        // The resolver serves two bytes for this URI, so the committed content can be opened and
        // read.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{4, 5}));
        info.onCommitContent(new InputContentInfoCompat(uri, new ClipDescription("image", new String[]{"image/jpeg"}), null));
        idle();
        // Clicking the first image row should start a chooser rather than a direct viewer.
        clickRow(info.binding.recyclerView, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.syvonix.dailypositivefocus.provider", view.getData().getAuthority());
    }
}
