/*
 * Robolectric tests of the screens around running challenges. They cover the drawer's challenge
 * list and its menus, the grid's info sheet under sale locking and the sale tooltip. They also
 * cover the shared PDF, a maker challenge's cards and the affirmation history. Data is put in
 * place first, through saveChallenge and saveAffirmationChallenge, and only then is the activity
 * started, since the screens read the database when they open. PdfDocumentShadow, enabled for the
 * PDF test only, replaces PdfDocument's drawing and writing so the file written can be checked
 * byte for byte.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import activities.QuestionActivity;
import app.affirmations.AffirmationChallengeActivity;
import app.challenge.listeners.ChallengeItem;
import app.challenge.listeners.DayItem;
import app.database.AppDatabase;
import app.focus.viewmodel.FocusViewModel;
import app.info.InfoDialogFragment;
import app.settings.AppUtils;
import app.ui.common.SectionHeader;
import reminders.ChallengeReminderActivity;

/** The challenge list from the drawer, its context menu, the upsell and sale tooltip, the PDF, the cards and the history. */
@RunWith(RobolectricTestRunner.class)
public final class ChallengeScreensTest {
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Advances the main looper by two seconds of shadow time and runs what falls due, so a task
     * delayed 3000 ms is still pending after one call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppDatabase db() {
        // Every database read and write in these tests goes through this one AppDatabase.
        return com.bumptech.glide.d_2.h();
    }

    /** A challenge of this type, stored under time, started daysAgo days ago. */
    private static void saveChallenge(int type, long time, int length, int daysAgo) {
        // The third value is time % 100000: time 1_000 gives 1000, while each 1_700_000_x00_000
        // time used below gives 0. daysAgo × DAY is a long product, so 40 days does not overflow;
        // the start is that many whole days before now.
        db().saveItem(new app.database.ChallengeItem(type, 10004, (int) (time % 100000), new ArrayList(),
                new ArrayList(Collections.singletonList(100)), 8, 0, "", length, time, 1, 0, 0,
                System.currentTimeMillis() - daysAgo * DAY));
    }

    /** One day of an affirmation challenge's history (there is no insert method for these rows). */
    private static void saveAffirmationChallenge(int type, long date, long group) {
        // The row's challengeGroup ties it to a challenge's time, and challengeDate sets the day
        // it is listed under in the history. type, background, stamp and strings are fixed values.
        ContentValues row = new ContentValues();
        row.put("type", type);
        row.put("background", 0);
        row.put("challengeDate", date);
        row.put("challengeGroup", group);
        row.put("challengeDateStamp", "stamp");
        row.put("challengeStrings", "1,2");
        db().getWritableDatabase().insert("affirmationChallenges", null, row);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A RecyclerView's children exist only after a measure and layout, so this fixed 1080 by 2000
     * px pass comes before any getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    /** Starts the app's main screen and picks "Challenges" in the drawer. */
    private static ChallengesFragment openChallengesFromDrawer(MainActivity activity) {
        // After idling, the nav host's primary navigation fragment is the destination being shown;
        // the cast fails if that destination is not a ChallengesFragment.
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_today_challenge, 0);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (ChallengesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static ChallengeActivity openChallenge(long time) {
        // The "challenge" extra carries the item's time, the key that saveChallenge stored it
        // under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class).putExtra("challenge", time);
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the info sheet of the grid's first challenge (3001). */
    private static ChallengeInfoFragment openFirstInfo(ChallengesMainActivity activity) {
        return openInfo(activity, 0);
    }

    /** Opens the info sheet of the grid's challenge at this position (3001, 3002, 3003...). */
    private static ChallengeInfoFragment openInfo(ChallengesMainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.challenges_grid);
        layout(grid);
        grid.getChildAt(position).performClick();
        idle();
        return find(activity.getSupportFragmentManager(), ChallengeInfoFragment.class);
    }

    @Test
    public void drawerShowsRunningChallengesAsUpcomingAndFinishedOnesAsCompleted() {
        // 3001, 30 days long and started two days ago, is still running. 3003, 14 days long and
        // started 40 days ago, is over. So each should land in a different section.
        saveChallenge(3001, 1_000L, 30, 2);
        saveChallenge(3003, 2_000L, 14, 40);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChallengesFragment fragment = openChallengesFromDrawer(activity);

        String upcoming = activity.getString(R.string.upcoming_challenges);
        String completed = activity.getString(R.string.completed_challenges);
        int running = 0;
        int done = 0;
        // Rows come from the adapter's item list: iconResId carries the challenge type, and header
        // is the section the row sits under. Counting makes sure each challenge appears exactly
        // once.
        for (Object item : fragment.adapter.items) {
            if (item instanceof ChallengeItem) {
                ChallengeItem row = (ChallengeItem) item;
                String section = ((SectionHeader) row.header).title;
                if (row.iconResId == 3001) {
                    assertEquals(upcoming, section);
                    running++;
                } else if (row.iconResId == 3003) {
                    assertEquals(completed, section);
                    done++;
                }
            }
        }
        assertEquals(1, running);
        assertEquals(1, done);
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        // with challenges listed, the add button still opens the grid for another one
        shadowOf(activity).getNextStartedActivity();
        // The getNextStartedActivity call above drops the start queued during setup, so the read
        // after the FAB click sees only the FAB's start.
        assertEquals(View.VISIBLE, activity.getAddFab().getVisibility());
        activity.getAddFab().performClick();
        assertEquals(ChallengesMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyStateFabAndAddReminderOpenTheChallengeGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChallengesFragment fragment = openChallengesFromDrawer(activity);
        shadowOf(activity).getNextStartedActivity();
        // With no challenges stored, the list holds a single empty-state row.
        assertEquals(1, fragment.adapter.items.size());
        assertTrue(fragment.adapter.getItem(0) instanceof app.ui.common.EmptyStateItem);

        RecyclerView list = fragment.binding.recyclerView;
        layout(list);
        // The empty-state row, the FAB and the add_reminder menu item must each start
        // ChallengesMainActivity. true from onOptionsItemSelected means the item was handled.
        list.getChildAt(0).performClick();
        assertEquals(ChallengesMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getAddFab().performClick();
        assertEquals(ChallengesMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.add_reminder)));
        assertEquals(ChallengesMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedChallengeShowsThePremiumNoteAndLeadsToTheUpsell() {
        // Sale locking is set directly here, not by MainActivity's first start.
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "USE_SALE_LOCKING", true);
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        ChallengeInfoFragment info = openFirstInfo(activity);
        assertEquals(View.VISIBLE, info.getBinding().premiumNote.getVisibility());

        info.getBinding().mainButton.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        // The upsell path must not have stored a challenge of type 3001.
        assertNull(db().getItemByType(3001));
    }

    @Test
    public void saleTooltipShowsOnlyInsideTheSaleWindow() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // First the sale window runs from tomorrow to the day after, so now is outside it and
        // opening the info sheet shows no popup.
        AppUtils.putBooleanPref(context, "USE_SALE_LOCKING", true);
        AppUtils.putLongPref(context, "WHEN_SALE_STARTS", System.currentTimeMillis() + DAY);
        AppUtils.putLongPref(context, "WHEN_SALE_ENDS", System.currentTimeMillis() + 2 * DAY);
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        openFirstInfo(activity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Then the window runs from yesterday to twelve hours from now, and a fresh activity is
        // opened, since the tooltip appears when the info sheet opens.
        AppUtils.putLongPref(context, "WHEN_SALE_STARTS", System.currentTimeMillis() - DAY);
        AppUtils.putLongPref(context, "WHEN_SALE_ENDS", System.currentTimeMillis() + DAY / 2);
        AppUtils.getPreferences(context).edit().putInt("SALE_PERCENTAGE", 50).commit();
        ChallengesMainActivity second = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        openFirstInfo(second);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // openFirstInfo idles for two seconds, less than the 3000 ms a self-dismissing tooltip
        // waits, so the popup is still showing here.
        assertTrue(popup.isShowing());
        // The cast expects the popup's whole content to be one TextView, which is how
        // PopupBuilderImpl builds it.
        String text = ((TextView) popup.getContentView()).getText().toString();
        assertTrue(text, text.contains(context.getString(R.string.sale_50_discount_msg)));
    }

    @Test
    @Config(shadows = PdfDocumentShadow.class)
    public void completedActionSharesTheJournalAsAPdfFile() throws Exception {
        // FileProvider keeps the paths of the first app of the test run; each test has its own files dir.
        ((java.util.Map) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        long time = 1_700_000_000_000L;
        saveChallenge(3002, time, 30, 3);
        ContentValues entry = new ContentValues();
        entry.put("category", "Grateful");
        entry.put("text", "A walk in the sun");
        entry.put("itemIndex", 0);
        entry.put("count", 1);
        entry.put("itemGroup", 1);
        // A typeGroup equal to the challenge time is what links this journal row to that
        // challenge.
        entry.put("typeGroup", time);
        // Dated yesterday, which falls inside the challenge's three days.
        entry.put("date", System.currentTimeMillis() - DAY);
        db().getWritableDatabase().insert("ownJourney", null, entry);
        ChallengeActivity activity = openChallenge(time);

        // The action must report that it was handled; the chooser is started later, so the loop
        // below polls for it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_completed)));
        Intent chooser = null;
        // Real sleeps give work on other threads time to finish, and idle() runs what that work
        // posts to the main looper. 100 rounds of 50 ms allow about five seconds before the assert
        // fails.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.syvonix.dailypositivefocus.provider", uri.getAuthority());
        // The file must sit in files/dailypositivefocus under the short app name and must not be
        // empty.
        File pdf = new File(activity.getFilesDir(), "dailypositivefocus/" + activity.getString(R.string.app_name_short) + ".pdf");
        assertTrue(pdf.length() > 0);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(pdf)) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes are the header the shadow writes; /Count 1 means the journal took
        // exactly one page.
        assertEquals("%PDF", new String(head, "US-ASCII"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("/Count 1"));
    }

    @Test
    public void makerChallengeOpensItsCards() {
        long time = 1_700_000_100_000L;
        // 3008 is 12 long and started yesterday. Its menu shows cards and hides completed, unlike
        // the 3002 challenge in the PDF test.
        saveChallenge(3008, time, 12, 1);
        ChallengeActivity activity = openChallenge(time);
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.action_cards).isVisible());
        assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.action_completed).isVisible());

        // clickMenuItem runs the activity's menu handling for that id. The cards open
        // ChallengeReminderActivity with the type passed as INTENT_EXTRA_TYPE.
        shadowOf(activity).clickMenuItem(R.id.action_cards);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3008, next.getIntExtra("INTENT_EXTRA_TYPE", 0));
    }

    @Test
    public void contextMenuDeletesTheRowAndLockScreenOpensItsInfo() {
        saveChallenge(3004, 3_000L, 30, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChallengesFragment fragment = openChallengesFromDrawer(activity);
        // The loop keeps the position of the last ChallengeItem row; with one challenge stored,
        // that is its only row.
        int position = -1;
        for (int i = 0; i < fragment.adapter.items.size(); i++) {
            if (fragment.adapter.getItem(i) instanceof ChallengeItem) {
                position = i;
            }
        }
        RoboMenuItem open = new RoboMenuItem(R.id.action_open);
        // The context menu handler takes the adapter position from the item's group id.
        open.setGroupId(position);
        fragment.onContextItemSelected(open);
        idle();
        InfoDialogFragment info = find(activity.getSupportFragmentManager(), InfoDialogFragment.class);
        assertEquals(3004, info.getArguments().getInt("type"));
        // dismissNow removes the info dialog at once, so it is gone before the delete dialog is
        // shown.
        info.dismissNow();

        RoboMenuItem delete = new RoboMenuItem(R.id.action_delete);
        delete.setGroupId(position);
        fragment.onContextItemSelected(delete);
        idle();
        // The delete asks first; only the positive button removes the row.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(db().getItemByType(3004));

        // lock_screen must show an info sheet for 10004, the feature value that every saved
        // challenge carries here.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.lock_screen)));
        idle();
        boolean shown10004 = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment && f.getArguments().getInt("type") == 10004) {
                shown10004 = true;
            }
        }
        assertTrue(shown10004);
    }

    @Test
    public void affirmationChallengeHistoryGroupsByDateAndOpensADay() {
        long group = 1_700_000_200_000L;
        long day = System.currentTimeMillis() - DAY;
        // Two rows one second apart on the same day, and one three days earlier, all in the same
        // group.
        for (long date : new long[] {day, day + 1000, day - 3 * DAY}) {
            saveAffirmationChallenge(3008, date, group);
        }
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        // groupId is set before the fragment is added. commitNow adds the fragment at once, so
        // idle() then lets it load that group's rows.
        new androidx.lifecycle.ViewModelProvider(activity).get(FocusViewModel.class).groupId = group;
        AffirmationChallengeFragment history = new AffirmationChallengeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        idle();

        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < history.adapter.items.size(); i++) {
            if (history.adapter.getItem(i) instanceof DayItem) {
                days.add(i);
            }
        }
        assertEquals(3, days.size());
        // Rows from the same day share one header, and the row from three days earlier gets
        // another; the third day row has the oldest date.
        assertEquals(history.adapter.getItem(days.get(0)).getHeader(), history.adapter.getItem(days.get(1)).getHeader());
        assertFalse(history.adapter.getItem(days.get(0)).getHeader().equals(history.adapter.getItem(days.get(2)).getHeader()));
        assertTrue(history.onItemClick(days.get(2)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AffirmationChallengeActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row's date is passed on unchanged as INTENT_EXTRA_AFFIRMATION_CHALLENGE.
        assertEquals(day - 3 * DAY, next.getLongExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", 0));
    }

    @Test
    public void aChallengeStaysUpcomingThroughItsLastDayOrWeek() {
        // 29 days after its start, a 30-day challenge is on day 30 and still upcoming; 30 days
        // after, it is completed. 3007's length of 4 only stays upcoming at 27 days if it counts
        // weeks, since day 28 falls within 4 × 7 = 28.
        saveChallenge(3001, 4_000L, 30, 29);
        saveChallenge(3002, 5_000L, 30, 30);
        saveChallenge(3007, 6_000L, 4, 27);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChallengesFragment fragment = openChallengesFromDrawer(activity);
        String upcoming = activity.getString(R.string.upcoming_challenges);
        String completed = activity.getString(R.string.completed_challenges);
        java.util.Map<Integer, String> sections = new java.util.HashMap<>();
        for (Object item : fragment.adapter.items) {
            if (item instanceof ChallengeItem) {
                sections.put(((ChallengeItem) item).iconResId, ((SectionHeader) ((ChallengeItem) item).header).title);
            }
        }
        assertEquals(upcoming, sections.get(3001));
        assertEquals(completed, sections.get(3002));
        assertEquals(upcoming, sections.get(3007));
    }

    @Test
    public void saleLockingLeavesOnlyThe3002ChallengeOpenToSetUp() {
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "USE_SALE_LOCKING", true);
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        // Position 1 of the grid is 3002, which stays open under sale locking: there is no premium
        // note, and its main button opens the setup sheet instead of starting the upsell.
        ChallengeInfoFragment info = openInfo(activity, 1);
        assertEquals(3002, info.getViewModel().getCurrentId());
        assertEquals(View.GONE, info.getBinding().premiumNote.getVisibility());

        info.getBinding().mainButton.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(find(activity.getSupportFragmentManager(), app.challenge.listeners.ChallengeHostFragment.class));
    }

    @Test
    public void saleEndingWithinThreeDaysIsNamedAndItsTypeWinsOverThePercentage() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Now the sale ends two days from now, within three days, so the text opens with the
        // ending notice. SALE_TYPE 1 picks its own message, and the percentage message must not
        // appear.
        AppUtils.putBooleanPref(context, "USE_SALE_LOCKING", true);
        AppUtils.putLongPref(context, "WHEN_SALE_STARTS", System.currentTimeMillis() - DAY);
        AppUtils.putLongPref(context, "WHEN_SALE_ENDS", System.currentTimeMillis() + 2 * DAY);
        AppUtils.getPreferences(context).edit().putInt("SALE_TYPE", 1).putInt("SALE_PERCENTAGE", 50).commit();
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        openFirstInfo(activity);
        String text = ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString();
        assertTrue(text, text.startsWith(context.getString(R.string.sale_ends_in_three_days)));
        assertTrue(text, text.contains(context.getString(R.string.halloween_sale_1_msg)));
        assertFalse(text, text.contains(context.getString(R.string.sale_50_discount_msg)));
    }

    @Test
    public void stoppingAMakerChallengeDeletesOnlyItsOwnAffirmationHistory() {
        long time = 1_700_000_300_000L;
        // Both history rows use the challenge's time as their group but differ in type, so only a
        // delete that also matches on type leaves the 3009 row.
        saveChallenge(3008, time, 12, 2);
        saveAffirmationChallenge(3008, System.currentTimeMillis(), time);
        saveAffirmationChallenge(3009, System.currentTimeMillis(), time);
        ChallengeActivity activity = openChallenge(time);
        // action_remember is the stop here; its confirmation's positive button does the delete.
        shadowOf(activity).clickMenuItem(R.id.action_remember);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(db().getItemByType(3008));
        assertTrue(activity.isFinishing());
        // Exactly one row may remain, the 3009 one; the cursor is closed after it is read.
        android.database.Cursor left = db().getReadableDatabase().rawQuery("select type from affirmationChallenges", null);
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals(3009, left.getInt(0));
        left.close();
    }

    /**
     * Robolectric has no native PDF writer (PdfDocument's natives do nothing there), so this shadow
     * draws each page on a white bitmap and writeTo writes the pages as images of a PDF file.
     */
    @Implements(PdfDocument.class)
    public static final class PdfDocumentShadow {
        /**
         * One bitmap per startPage call, in page order. finishPage and close do nothing, so the
         * bitmaps stay here until writeTo reads them.
         */
        private final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Pages start white, so anything the app draws on the page's canvas lands on white.
            canvas.drawColor(Color.WHITE);
            pages.add(bitmap);
            // The Page is made by reflection because its constructor is not public; it hands the
            // bitmap's canvas to the caller.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // The whole file is built in memory first, so every object's byte offset is known for
            // the xref table; then it is copied to out once.
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            write(pdf, "%PDF-1.4\n");
            StringBuilder kids = new StringBuilder();
            // Object numbers: 1 is the catalog and 2 the page list. Page i uses n = 3 + 3i for the
            // page, n + 1 for its content and n + 2 for its image. Two pages give objects 3, 4, 5
            // and 6, 7, 8, and Kids "3 0 R 6 0 R ".
            for (int i = 0; i < pages.size(); i++) {
                kids.append(3 + 3 * i).append(" 0 R ");
            }
            // Offsets are added in object-number order, 1, 2, 3 and so on, because the xref table
            // below lists entry k at the k-th offset added.
            offsets.add(pdf.size());
            write(pdf, "1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n");
            offsets.add(pdf.size());
            write(pdf, "2 0 obj <</Type /Pages /Kids [" + kids + "] /Count " + pages.size() + ">> endobj\n");
            for (int i = 0; i < pages.size(); i++) {
                Bitmap page = pages.get(i);
                int w = page.getWidth();
                int h = page.getHeight();
                int n = 3 + 3 * i;
                offsets.add(pdf.size());
                write(pdf, n + " 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources <</XObject <</Im0 "
                        + (n + 2) + " 0 R>>>> /Contents " + (n + 1) + " 0 R>> endobj\n");
                // The content draws Im0 scaled from the unit square to w by h, so the image fills
                // the page. The text is ASCII, so its char count is the byte Length.
                String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
                offsets.add(pdf.size());
                write(pdf, (n + 1) + " 0 obj <</Length " + content.length() + ">> stream\n" + content + "\nendstream endobj\n");
                int[] pixels = new int[w * h];
                page.getPixels(pixels, 0, w, 0, 0, w, h);
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                try (DeflaterOutputStream deflate = new DeflaterOutputStream(image)) {
                    byte[] row = new byte[w * 3];
                    for (int y = 0; y < h; y++) {
                        for (int x = 0; x < w; x++) {
                            int p = pixels[y * w + x];
                            // Each ARGB int gives its red, green and blue bytes. Alpha is dropped,
                            // and the byte cast keeps the low 8 bits, so 0xFF336699 writes 0x33,
                            // 0x66 and 0x99.
                            row[3 * x] = (byte) (p >> 16);
                            row[3 * x + 1] = (byte) (p >> 8);
                            row[3 * x + 2] = (byte) p;
                        }
                        // Rows are written top to bottom, w × 3 bytes each.
                        deflate.write(row);
                    }
                }
                // Closing the deflater at the end of the try block writes its last compressed
                // bytes, so image.size() below is the length of the whole stream.
                offsets.add(pdf.size());
                write(pdf, (n + 2) + " 0 obj <</Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.size() + ">> stream\n");
                image.writeTo(pdf);
                write(pdf, "\nendstream endobj\n");
            }
            int xref = pdf.size();
            // Size counts the free entry 0 plus one entry per object, so one page gives 5 objects
            // and Size 6. Every entry line is 20 bytes: ten digits, a space, five digits, a space,
            // the letter, a space and a newline.
            StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            // startxref gives the byte offset where the xref keyword begins.
            table.append("trailer <</Size ").append(offsets.size() + 1).append(" /Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
            write(pdf, table.toString());
            pdf.writeTo(out);
        }

        private static void write(ByteArrayOutputStream out, String text) {
            // ISO-8859-1 maps each char to one byte, so pdf.size() stays equal to the byte offset.
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }
    }
}
