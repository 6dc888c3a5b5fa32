/*
 * Shared helpers and the end-to-end journal tests, run under Robolectric on a paused main looper.
 * The static helpers start MainActivity and open the journal from the drawer, advance the looper,
 * read the NavController and the shown fragment, insert and count ownJourney rows directly, and
 * lay out RecyclerViews so rows can be clicked. JourneyEntryTest imports these helpers statically,
 * so they stay package-visible and stateless. The tests seed rows or type an entry, act through
 * menus, search, dialogs and the long-press menu, and check row counts, adapter contents, files
 * and the navigation destination.
 */
package com.syvonix.dailypositivefocus.ui.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

import adapter.ChallengesAdapter;
import app.journey.ui.JourneyEntry;
import app.journey.ui.JourneyItemHolder;
import app.settings.AppUtils;
import search.SearchActivity;

/** The journal: the list, the add button, an entry written, saved, searched, edited and deleted, the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public final class JourneyFlowTest {
    static void idle() {
        // Advancing the paused main looper by two seconds also runs tasks posted with delays up to
        // that long; every helper that clicks or navigates calls this afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static NavController nav(MainActivity activity) {
        // Finds the nav host by its container id; the cast fails if another fragment holds that
        // container.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    static Fragment current(MainActivity activity) {
        // The primary navigation fragment is the destination on screen; callers cast it to the
        // type they expect, so a wrong destination fails with a ClassCastException.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Starts the app and opens the journal from the drawer. */
    static MainActivity openJournal() {
        // setup() takes the activity through create, start, resume and visible before the first
        // idle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) activity.binding.navigationView).getMenu().performIdentifierAction(R.id.nav_journey, 0);
        idle();
        assertEquals(R.id.nav_journey, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    static int count(String sql) {
        try (Cursor cursor = com.bumptech.glide.d_2.h().getReadableDatabase().rawQuery(sql, null)) {
            // Only the number of matching rows is used; try-with-resources closes the cursor even
            // when an assertion later fails.
            return cursor.getCount();
        }
    }

    static void insertEntry(String text, long date, int group) {
        // Writes one row straight to ownJourney before the activity opens, so the list loads it on
        // start. Category is always Gratitude and typeGroup 0; the caller chooses the text, the
        // date in epoch milliseconds and the itemGroup.
        ContentValues values = new ContentValues();
        values.put("category", "Gratitude");
        values.put("text", text);
        values.put("date", date);
        values.put("itemIndex", 0);
        values.put("count", 1);
        values.put("itemGroup", group);
        values.put("typeGroup", 0);
        com.bumptech.glide.d_2.h().getWritableDatabase().insert("ownJourney", null, values);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measuring at exactly 1080 by 2000 pixels and laying out creates view holders for the
        // rows that fit. Without this, findViewHolderForAdapterPosition can return null and
        // clickRow would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** The adapter position of the first journal entry (position 0 is its date header). */
    static int firstEntry(RecyclerView list) {
        // The cast means every list passed here, including the search results, must use a
        // ChallengesAdapter.
        ChallengesAdapter items = (ChallengesAdapter) list.getAdapter();
        for (int i = 0; i < items.getItemCount(); i++) {
            if (items.getItem(i) instanceof JourneyEntry) {
                return i;
            }
        }
        throw new AssertionError("no entry in the list");
    }

    static void clickRow(RecyclerView list, int position) {
        // Only rows inside the 2000-pixel layout have a holder, so positions past the visible area
        // cannot be clicked this way.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The dialog must already be showing; the idle lets the button's handler finish its work
        // before callers check rows.
        idle();
    }

    static JourneyInfoFragment typeEntry(MainActivity activity, String category, String text) {
        // Only fills the category and text fields; nothing is saved until the save menu item is
        // clicked. The fragment is returned so callers can add an image to it.
        JourneyInfoFragment info = (JourneyInfoFragment) current(activity);
        info.binding.categoryDropdown.setText(category);
        info.binding.autoTextImage.setText(text);
        return info;
    }

    @Test
    public void journalListsEntriesUnderTheirDates() {
        // The two dates are 600,000,000 ms apart, just under seven days, and the groups differ.
        // That gives two date headers and two entries, four items in all, with the newer entry
        // first.
        insertEntry("first day", 1_700_000_000_000L, 1);
        insertEntry("next week", 1_700_600_000_000L, 2);
        MainActivity activity = openJournal();
        JourneyListFragment list = (JourneyListFragment) current(activity);
        RecyclerView rows = (RecyclerView) list.binding.u;
        // two date headers and two entries, the newest first
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("next week", ((JourneyEntry) list.getListAdapter().getItem(firstEntry(rows))).journeyItem.text);
        // Once entries exist, the view bound as t_3 must be GONE.
        assertEquals(View.GONE, ((View) list.binding.t_3).getVisibility());
    }

    @Test
    public void addButtonOpensAnEmptyEntryToWrite() {
        MainActivity activity = openJournal();
        assertEquals(View.VISIBLE, activity.getAddFab().getVisibility());
        activity.getAddFab().performClick();
        idle();
        assertEquals(R.id.newEntryFragment, nav(activity).getCurrentDestination().getId());
        JourneyInfoFragment info = (JourneyInfoFragment) current(activity);
        // A null journey item in the view model marks a new entry rather than an edit.
        assertEquals(null, info.viewModel.getJourneyItem());
        assertEquals("", info.binding.autoTextImage.getText().toString());
        assertEquals(View.VISIBLE, info.binding.textLayout.getVisibility());
    }

    /** The done-condition: typed, saved with an image, found by search, edited and deleted. */
    @Test
    public void entryIsSavedFoundBySearchEditedAndDeletedWithItsImage() {
        MainActivity activity = openJournal();
        activity.getAddFab().performClick();
        idle();
        StringBuilder longText = new StringBuilder("It's ");
        // "It's " is 5 characters and each "sunny " adds 6, so the loop ends at 5 + 6 × 50 = 305
        // characters. Stored with the apostrophe marker that becomes 310, more than one
        // 255-character row holds, hence the two rows checked below.
        while (longText.length() < 300) {
            longText.append("sunny ");
        }
        JourneyInfoFragment info = typeEntry(activity, "Gratitude", longText.toString());
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        info.onCommitContent(new InputContentInfoCompat(uri, new ClipDescription("image", new String[]{"image/jpeg"}), null));
        shadowOf(activity).clickMenuItem(R.id.action_save_entry);
        idle();

        // saved in 255-character rows of one group, with its image and the review flag
        assertEquals(2, count("select * from ownJourney where category='Gratitude'"));
        assertEquals(1, count("select * from ownImages where imageType=1"));
        // Saving an entry also sets the review-dialog preference.
        assertTrue(AppUtils.getPreferences(activity).getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", false));
        assertEquals(R.id.nav_journey, nav(activity).getCurrentDestination().getId());

        // search: the journal search finds it and hands it back with 1204
        shadowOf(activity).clickMenuItem(R.id.action_journey_search);
        idle();
        // The search screen is started as its own activity; its intent is captured and used to
        // build SearchActivity by hand.
        Intent searchIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        SearchView searchView = search.findViewById(R.id.searchView);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        searchView.setQuery("rainy", true);
        idle();
        // "rainy" matches nothing, while "sunny" then finds the saved entry.
        assertEquals(0, results.getAdapter().getItemCount());
        searchView.setQuery("sunny", true);
        idle();
        clickRow(results, firstEntry(results));
        // Clicking a result finishes the search with code 1204; receiveResult passes that result
        // and its intent back to the main activity, which opens the entry.
        assertEquals(1204, shadowOf(search).getResultCode());
        shadowOf(activity).receiveResult(searchIntent, 1204, shadowOf(search).getResultIntent());
        idle();
        assertEquals(R.id.newEntryFragment, nav(activity).getCurrentDestination().getId());
        info = (JourneyInfoFragment) current(activity);
        // The two stored rows come back joined as the full typed text, together with the one
        // image.
        assertEquals(longText.toString(), info.binding.autoTextImage.getText().toString());
        assertEquals(1, info.viewModel.getImages().getValue().size());

        // edit: the text is replaced, the image stays
        shadowOf(activity).clickMenuItem(R.id.action_edit_entry);
        idle();
        info.binding.autoTextImage.setText("A short, happy day");
        shadowOf(activity).clickMenuItem(R.id.action_save_entry);
        // Saving the edit replaces both old rows with a single row and leaves the single image row
        // as it was.
        idle();
        assertEquals(1, count("select * from ownJourney where text='A short, happy day'"));
        assertEquals(1, count("select * from ownJourney"));
        assertEquals(1, count("select * from ownImages where imageType=1"));

        // delete from the entry's menu: rows, image row and image file go
        JourneyListFragment list = (JourneyListFragment) current(activity);
        clickRow((RecyclerView) list.binding.u, firstEntry((RecyclerView) list.binding.u));
        info = (JourneyInfoFragment) current(activity);
        // The image path comes from the entry's view model; the file must exist on disk before the
        // delete.
        File image = new File(info.viewModel.getImages().getValue().get(0).path);
        assertTrue(image.exists());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle();
        // Confirming the delete removes the text rows, the image row and the image file, then
        // returns to the journal.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("select * from ownJourney"));
        assertEquals(0, count("select * from ownImages"));
        assertFalse(image.exists());
        assertEquals(R.id.nav_journey, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void longPressEditsOrDeletesAnEntry() {
        insertEntry("kept for a while", 1_700_000_000_000L, 7);
        MainActivity activity = openJournal();
        JourneyListFragment list = (JourneyListFragment) current(activity);
        RecyclerView rows = laidOut((RecyclerView) list.binding.u);
        int position = firstEntry(rows);
        JourneyItemHolder holder = (JourneyItemHolder) rows.findViewHolderForAdapterPosition(position);
        // RoboMenu collects the items the holder adds. The proxy forwards each ContextMenu call to
        // the same-named Menu method on it, so only methods ContextMenu inherits from Menu can be
        // forwarded; getMethod throws for the rest.
        RoboMenu menu = new RoboMenu(activity);
        ContextMenu contextMenu = (ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(), new Class<?>[]{ContextMenu.class},
                (proxy, method, args) -> Menu.class.getMethod(method.getName(), method.getParameterTypes()).invoke(menu, args));
        // No menu info is passed; the holder fills the RoboMenu from its own entry.
        holder.onCreateContextMenu(contextMenu, holder.itemView, null);

        // Calls the list's handler directly, as selecting the item would; editing opens
        // editEntryFragment, not newEntryFragment.
        list.onContextItemSelected(menu.findItem(R.id.action_edit_journey));
        idle();
        assertEquals(R.id.editEntryFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("kept for a while", ((JourneyInfoFragment) current(activity)).binding.autoTextImage.getText().toString());
        nav(activity).popBackStack();
        idle();

        // Re-read after popping back, since the list shown may be a different fragment instance
        // from the one used for the edit.
        list = (JourneyListFragment) current(activity);
        list.onContextItemSelected(menu.findItem(R.id.action_delete_journey));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete asks first; its negative button is the cancel choice.
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("select * from ownJourney"));
        // Only items that are not JourneyEntry may remain in the adapter after the delete.
        for (int i = 0; i < list.getListAdapter().getItemCount(); i++) {
            assertFalse(list.getListAdapter().getItem(i) instanceof JourneyEntry);
        }
    }

}
