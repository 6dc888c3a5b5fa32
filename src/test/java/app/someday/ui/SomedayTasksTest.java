/*
 * Drives the someday task screens of MainActivity under Robolectric. Each test seeds tasks or
 * alarms through the database and AlarmScheduler, builds the activity, navigates to nav_somday and
 * then acts on tab pages, menu items, context items or child activities. The helpers share the
 * activity field, so openTasks must run before current, page or clickRow. After every interaction,
 * idle advances the main looper so queued navigation, database work and dialogs settle before the
 * assertions. Results from child activities are handed back by hand through receiveResult, using
 * the recorded request intent.
 */
package app.someday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.info.InfoDialogFragment;
import app.util.AlarmScheduler;

import java.time.Duration;
import java.util.List;

import app.database.AppDatabase;
import app.database.SomedayTask;
import app.settings.AppUtils;
import items.ListItem;

/** The someday task list at nav_somday: its tabs, rows, FAB, menu items and the search screen. */
@RunWith(RobolectricTestRunner.class)
public final class SomedayTasksTest {
    private MainActivity activity;

    /**
     * Moves the main looper's clock two seconds ahead and runs everything that falls due, which
     * covers posted navigation and delayed work. Anything scheduled further ahead stays pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppDatabase db() {
        return com.bumptech.glide.d_2.h();
    }

    /**
     * Saves a task with a generated note and returns the id that the save yields, which later
     * tests use for alarms and lookups. The isDone argument picks the open page (0) or the done
     * page (1).
     */
    private static long addTask(String category, String title, int isDone) {
        return db().saveSomedayTask(new SomedayTask(category, title, "note of " + title, 0, isDone, 0, 0, 0,
                System.nanoTime()));
    }

    /** The application opens a fresh database each test; the second static would keep the last test's. */
    @Before
    public void shareTheDatabase() {
        AppUtils.databaseHelper = com.bumptech.glide.d_2.a;
    }

    /**
     * Builds, starts and resumes a fresh MainActivity, then navigates to nav_somday. The idle
     * between the two steps lets start-up work finish before navigation. The returned controller
     * lets tests check the destination afterwards.
     */
    private NavController openTasks() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.nav_somday);
        idle();
        return nav;
    }

    /**
     * Reads the navigation host's primary child fragment. The result changes after every navigate
     * or back press, so callers fetch it again rather than keep it.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The tab page with the given done flag. */
    private SomedayTasksFragment page(boolean done) {
        // Scans the tab fragment's children for the page whose IS_DONE_EXTRA argument matches. A
        // missing page fails the test with an AssertionError instead of returning null.
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f instanceof SomedayTasksFragment && f.requireArguments().getBoolean("IS_DONE_EXTRA") == done) {
                return (SomedayTasksFragment) f;
            }
        }
        throw new AssertionError("no tab page done=" + done);
    }

    private static void clickRow(SomedayTasksFragment page, int position) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 1080 by 2000 pixels so that view holders
        // exist. A row outside that area would have no holder, and the click would throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void tabsShowOpenAndDoneTasksGroupedByCategory() {
        addTask("Home", "Paint the door", 0);
        addTask("Work", "Write report", 1);
        addTask("Home", "Fix the tap", 0);
        openTasks();
        assertTrue(current() instanceof com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment);

        List<ListItem> todo = page(false).adapter.items;
        // The due-date row, then the "Home" header above both open tasks.
        assertEquals(4, todo.size());
        assertTrue(todo.get(0) instanceof DueDateItem);
        assertEquals("Home", ((SomedayTaskHeaderItem) todo.get(1)).title);
        // Header rows are shared objects, so assertSame checks that each task row points at the
        // very header instance above it, not just an equal one.
        assertSame(todo.get(1), todo.get(2).header);
        assertSame(todo.get(1), todo.get(3).header);

        // The done page has no due-date row, so its "Work" header comes first: 2 rows for 1 done
        // task.
        List<ListItem> done = page(true).adapter.items;
        assertEquals(2, done.size());
        assertEquals("Work", ((SomedayTaskHeaderItem) done.get(0)).title);
        assertEquals("Write report", ((TaskItem) done.get(1)).data.title);
    }

    @Test
    public void addButtonStartsTheCreateScreen() {
        openTasks();
        // The FAB starts SomedayCreateActivity with an empty CATEGORY_ID_EXTRA, because no
        // category was chosen on the list.
        activity.getAddFab().performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SomedayCreateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra(SomedayCreateActivity.CATEGORY_ID_EXTRA));
    }

    @Test
    public void aTaskSavedOnTheCreateScreenIsListedWhenItCloses() {
        openTasks();
        activity.getAddFab().performClick();
        idle();
        // The recorded request supplies the intent that builds the create activity, and it is
        // later passed to receiveResult so the list sees the result it asked for.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        SomedayCreateActivity create = Robolectric.buildActivity(SomedayCreateActivity.class, request.intent).setup().get();
        idle();
        // The form is found the same way current() finds a fragment, but through the create
        // activity's own navigation host.
        com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment form =
                (com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment) create.getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        form.binding.titleText.setText("Plant roses");
        // With a title typed, the form's FAB saves the task and finishes the create activity,
        // which the isFinishing check confirms.
        form.binding.fab.performClick();
        idle();
        assertTrue(create.isFinishing());

        // Robolectric does not forward results between activities, so the create activity's result
        // code is delivered by hand with no data intent.
        shadowOf(activity).receiveResult(request.intent, shadowOf(create).getResultCode(), null);
        idle();
        List<ListItem> todo = page(false).adapter.items;
        // The new task is the last row, and the empty-state text is gone once a task exists.
        assertEquals("Plant roses", ((TaskItem) todo.get(todo.size() - 1)).data.title);
        assertEquals(View.GONE, page(false).requireView().findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void tappingATaskOpensItReadOnly() {
        addTask("Home", "Paint the door", 0);
        NavController nav = openTasks();
        // Position 2 is the task row: row 0 is the due-date row and row 1 is the "Home" header.
        clickRow(page(false), 2);
        assertEquals(R.id.nav_someday_task, nav.getCurrentDestination().getId());
        SomedayTaskInfoFragment info = (SomedayTaskInfoFragment) current();
        assertEquals("Paint the door", info.binding.titleText.getText().toString());
        // A tap opens the task read-only, which shows as a hidden title input layout. The
        // list-menu edit test later sees the same layout visible.
        assertEquals(View.GONE, info.binding.titleInputLayout.getVisibility());
    }

    @Test
    public void dueDateRowOpensTheReviewSchedule() {
        long inTwoDays = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L;
        // Schedules a someday reminder two days ahead under id 1003, so the review schedule has a
        // stored weekly day that differs from today's.
        AlarmScheduler.scheduleSomedayReminder(RuntimeEnvironment.getApplication(), 1003, inTwoDays);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS); // no spacer row above
        NavController nav = openTasks();
        clickRow(page(false), 0);
        assertEquals(R.id.nav_someday_reminder, nav.getCurrentDestination().getId());
        assertTrue(current() instanceof SomedayTaskReminderFragment);

        // The stored weekly day is the one selected, not today's.
        app.focus.viewmodel.ScheduleViewModel schedule = ((SomedayTaskReminderFragment) current()).getViewModel();
        // The seven flags are collected in Calendar order, Sunday first, so DAY_OF_WEEK minus 1
        // indexes them. For example, a stored Tuesday is 3 - 1 = 2, which is tuesdaySelected.
        boolean[] days = {schedule.sundaySelected, schedule.mondaySelected, schedule.tuesdaySelected, schedule.wednesdaySelected,
                schedule.thursdaySelected, schedule.fridaySelected, schedule.saturdaySelected};
        java.util.Calendar stored = java.util.Calendar.getInstance();
        stored.setTimeInMillis(inTwoDays);
        assertTrue(schedule.isWeekly);
        assertTrue(days[stored.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
    }

    @Test
    public void deleteCompletedMenuOpensTheCompletedList() {
        addTask("Home", "Paint the door", 0);
        addTask("Work", "Write report", 1);
        NavController nav = openTasks();
        // This menu item leads to nav_someday_done, whose list holds only done tasks: the "Work"
        // header and "Write report", 2 rows.
        shadowOf(activity).clickMenuItem(R.id.menuItemDeleteCompleted);
        idle();
        assertEquals(R.id.nav_someday_done, nav.getCurrentDestination().getId());
        List<ListItem> rows = ((SomedayTasksFragment) current()).adapter.items;
        assertEquals(2, rows.size());
        assertEquals("Write report", ((TaskItem) rows.get(1)).data.title);
    }

    @Test
    public void searchFindsATaskAndThePickOpensIt() {
        long id = addTask("Home", "Paint the door", 0);
        addTask("Work", "Write report", 0);
        NavController nav = openTasks();
        shadowOf(activity).clickMenuItem(R.id.menuItemSearch);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchSomedayTasksActivity.class.getName(), request.intent.getComponent().getClassName());

        SearchSomedayTasksActivity search = Robolectric.buildActivity(SearchSomedayTasksActivity.class, request.intent)
                .setup().get();
        idle();
        androidx.appcompat.widget.SearchView searchView = search.findViewById(R.id.searchView);
        // setQuery with submit set to false only changes the text, yet the list is still filtered
        // down to the one title containing "door".
        searchView.setQuery("door", false);
        idle();
        List<ListItem> found = search.getFlexibleAdapter().items;
        assertEquals(1, found.size());
        // onItemClick on row 0 returns true and finishes the search with result code 1202, putting
        // the task id in SEARCH_TASK_RESULT_EXTRA.
        assertTrue(search.onItemClick(0));
        assertTrue(search.isFinishing());
        assertEquals(1202, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(id, result.getLongExtra("SEARCH_TASK_RESULT_EXTRA", 0));

        // Handing that code and intent back to the main activity opens the picked task at
        // nav_someday_task.
        shadowOf(activity).receiveResult(request.intent, 1202, result);
        idle();
        assertEquals(R.id.nav_someday_task, nav.getCurrentDestination().getId());
        assertEquals("Paint the door", ((SomedayTaskInfoFragment) current()).binding.titleText.getText().toString());
    }

    @Test
    public void longPressDeleteRemovesTheTaskAndCancelsItsAlarm() {
        long id = addTask("Home", "Paint the door", 0);
        Context app = RuntimeEnvironment.getApplication();
        // An alarm under the task id, with POST_NOTIFICATIONS not granted, is what puts the spacer
        // row at position 0 on this page.
        AlarmScheduler.scheduleAlarm(app, id, System.currentTimeMillis() + 86_400_000L);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        openTasks();
        SomedayTasksFragment page = page(false);
        // Position 0 is the permission spacer (an alarm is set, POST_NOTIFICATIONS not granted).
        assertTrue(page.adapter.items.get(0) instanceof SpacerItem);
        // The context handler reads the row position from the menu item's group id. Position 3 is
        // the task row, below the spacer, the due-date row and the header.
        RoboMenuItem delete = new RoboMenuItem(R.id.deleteTaskButton);
        delete.setGroupId(3);
        page.onContextItemSelected(delete);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this confirmation dialog the delete action sits on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // One delete must remove three things: the task row, its AlarmManager alarm and its
        // active-alarm row, which is looked up through the id narrowed to int.
        assertNull(db().getSomedayTask(id));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertNull(db().getActiveAlarm((int) id));
        // After the delete, no TaskItem is left on the page.
        for (ListItem row : page.adapter.items) {
            assertFalse(row instanceof TaskItem);
        }
    }

    @Test
    public void spacerRowAsksForTheNotificationPermission() {
        long id = addTask("Home", "Paint the door", 0);
        AlarmScheduler.scheduleAlarm(RuntimeEnvironment.getApplication(), id, System.currentTimeMillis() + 86_400_000L);
        openTasks();
        // Row 0 is the spacer because an alarm exists and the permission is not granted. Tapping
        // it requests POST_NOTIFICATIONS as the first requested permission.
        clickRow(page(false), 0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void permissionsMenuShowsItsHelp() {
        openTasks();
        shadowOf(activity).clickMenuItem(R.id.menuItemPermissions);
        idle();
        InfoDialogFragment help = (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        // The permissions menu item shows InfoDialogFragment under that tag, with its "type"
        // argument set to 10002.
        assertEquals(10002, help.requireArguments().getInt("type"));
    }

    @Test
    public void twoDaysAfterInstallReturningFromATaskShowsThePromptOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // Moves the package's firstInstallTime three days into the past so the two-day condition
        // in the test name is met.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 3 * 86_400_000L;
        // A save asked for the prompt (as creating or editing a task does).
        AppUtils.putBoolean(app, "PREFERENCES_SHOW_REVIEW_DIALOG", true);
        addTask("Home", "Paint the door", 0);
        openTasks();
        // Nothing is shown on first entering the list, even with the preference set. The prompt
        // waits until the user returns from a task.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ReviewPromptDialogFragment"));
        clickRow(page(false), 2);
        // The back press returns from the opened task to the tab fragment, which resumes both tab
        // pages.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(current() instanceof com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment);
        // Both tab pages resume, and the prompt is shown once.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof review.ReviewPromptDialogFragment).count());
    }

    @Test
    public void editFromTheListMenuMovesTheReminderAndItsAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        long reminder = System.currentTimeMillis() + 86_400_000L;
        // The eighth argument is the reminder time, which getSomedayTask(id).reminder reads back
        // after the edit.
        long id = db().saveSomedayTask(new SomedayTask("Home", "Paint the door", "Blue paint", 0, 0, 0, 0, reminder, 1234L));
        AlarmScheduler.scheduleAlarm(app, id, reminder);
        NavController nav = openTasks();
        // Rows: the due-date row, the "Home" header, the task.
        RoboMenuItem edit = new RoboMenuItem(R.id.editTaskButton);
        // Group id 2 is the task row's position, since no spacer row appears once
        // POST_NOTIFICATIONS is granted.
        edit.setGroupId(2);
        page(false).onContextItemSelected(edit);
        idle();
        SomedayTaskInfoFragment info = (SomedayTaskInfoFragment) current();
        assertEquals(View.VISIBLE, info.binding.titleInputLayout.getVisibility());
        // The date is moved two days later, and the save menu item then writes it and reschedules
        // the alarm.
        info.setDate(reminder + 2 * 86_400_000L);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoSave);
        idle();

        long moved = db().getSomedayTask(id).reminder;
        // The check only requires the stored time to be more than a day later. The alarm is then
        // compared with the stored value, and exactly one scheduled alarm means the old alarm was
        // replaced rather than kept beside the new one.
        assertTrue(moved > reminder + 86_400_000L);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(moved, shadowOf(alarmManager).getNextScheduledAlarm().triggerAtTime);
        // Saving returns to the list at nav_somday.
        assertEquals(R.id.nav_somday, nav.getCurrentDestination().getId());
    }
}
