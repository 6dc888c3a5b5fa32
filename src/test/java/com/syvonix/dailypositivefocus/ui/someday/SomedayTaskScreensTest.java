/*
 * Drives the someday task screens end to end under Robolectric: creating a task in
 * SomedayCreateActivity, reading, editing and deleting it in SomedayInfoActivity, and setting the
 * list-review reminder reached through MainActivity's navigation graph. Each test checks what a
 * screen left behind in three places: the rows in the database, the alarms held by the shadow
 * AlarmManager, and whether the activity is finishing. Helpers store tasks whose alarm is already
 * scheduled, so an empty alarm list afterwards proves a screen cancelled it. idle() follows every
 * click, because saves, dialogs and navigation are posted to the main looper.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.database.AppDatabase;
import app.database.SomedayTask;
import app.settings.AppUtils;
import app.someday.ui.SomedayCreateActivity;
import app.util.AlarmScheduler;

/** A task's own screens: create, read, edit, delete; and the "review your list" reminder. */
@RunWith(RobolectricTestRunner.class)
public final class SomedayTaskScreensTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. Added to the current time, it
     * gives a reminder that is always in the future.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void idle() {
        // Runs everything posted to the main looper within the next two seconds of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppDatabase db() {
        return com.bumptech.glide.d_2.h();
    }

    /**
     * The shadow records each alarm set or cancelled on the application's AlarmManager without
     * firing it, so tests can count scheduled alarms and read their trigger times.
     */
    private static ShadowAlarmManager alarms() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The application opens a fresh database each test; the second static would keep the last test's. */
    @Before
    public void shareTheDatabase() {
        AppUtils.databaseHelper = com.bumptech.glide.d_2.a;
    }

    /** A stored task with a reminder tomorrow, its alarm scheduled. */
    private static SomedayTask storedTaskWithReminder() {
        return storedTaskWithReminder("Blue paint", 1234L);
    }

    /** The same with this note; over 255 characters it takes several rows. */
    private static SomedayTask storedTaskWithReminder(String note, long created) {
        // The reminder is set one day ahead of now, so it is still pending when a screen opens the
        // task.
        long reminder = System.currentTimeMillis() + DAY;
        long id = db().saveSomedayTask(new SomedayTask("Home", "Paint the door", note, 0, 0, 0, 0, reminder, created));
        // The alarm is scheduled directly here, not through a screen. The check for exactly one
        // alarm also proves that no earlier alarm was left behind, so the later empty checks show
        // that a screen cancelled this one.
        AlarmScheduler.scheduleAlarm(RuntimeEnvironment.getApplication(), id, reminder);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // Re-reads the row, so the returned task carries the id and the fields as they were
        // stored.
        return db().getSomedayTask(id);
    }

    private static SomedayInfoActivity openInfo(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SomedayInfoActivity.class)
                .putExtra("INTENT_EXTRA_TASK_ID", id);
        // setup() takes the activity through create, start and resume; idling then lets the task
        // load from the database into the fragment.
        SomedayInfoActivity activity = Robolectric.buildActivity(SomedayInfoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static SomedayTaskInfoFragment info(SomedayInfoActivity activity) {
        // The info fragment sits in R.id.fragment_container of the activity's own fragment
        // manager; it is not inside a nav host.
        return (SomedayTaskInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void createScreenSavesTheTaskAndSchedulesItsReminder() {
        // The create fragment is the primary navigation fragment inside nav_host_fragment; the
        // category extra is passed as an empty string.
        SomedayCreateActivity activity = Robolectric.buildActivity(SomedayCreateActivity.class,
                new Intent().putExtra(SomedayCreateActivity.CATEGORY_ID_EXTRA, "")).setup().get();
        idle();
        ModifySomedayTaskFragment create = (ModifySomedayTaskFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        create.binding.titleText.setText("Plant roses");
        create.binding.noteText.setText("Red ones");
        create.binding.categorySpinner.setText("Garden");
        // Switching the reminder on must reveal the date/time layout; setDate then puts the
        // reminder one day ahead of now.
        create.binding.reminderSwitch.setChecked(true);
        assertEquals(View.VISIBLE, create.binding.dateTimeLayout.getVisibility());
        create.setDate(System.currentTimeMillis() + DAY);
        // Clicking the fab saves the task. The assertions below expect one stored task with these
        // fields, "Garden" added to the category list, an alarm firing exactly at the stored
        // reminder, an active-alarm row keyed by the task id cast to int, and the activity
        // finishing.
        create.binding.fab.performClick();
        idle();

        List<SomedayTask> tasks = db().getSomedayTasks(0);
        assertEquals(1, tasks.size());
        SomedayTask task = tasks.get(0);
        assertEquals("Plant roses", task.title);
        assertEquals("Red ones", task.note);
        assertEquals("Garden", task.category);
        assertTrue(task.reminder > System.currentTimeMillis());
        assertTrue(db().getSomedayTaskCategories().contains("Garden"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(task.reminder, alarm.triggerAtTime);
        assertNotNull(db().getActiveAlarm((int) task.id));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayPickedWestOfUtcIsTheDayTheReminderGets() {
        // Switches the default zone to New York, west of UTC, and restores it in finally, so later
        // tests in the same JVM keep the original zone. The picker returns midnight UTC, which in
        // New York is 19:00 or 20:00 of the day before. If that instant were read as local time,
        // the reminder would land one day early; comparing the UTC calendar day with the
        // reminder's local day catches this.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            SomedayCreateActivity activity = Robolectric.buildActivity(SomedayCreateActivity.class,
                    new Intent().putExtra(SomedayCreateActivity.CATEGORY_ID_EXTRA, "")).setup().get();
            idle();
            ModifySomedayTaskFragment create = (ModifySomedayTaskFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            // Clicking the date field shows a MaterialDatePicker in the fragment's child manager,
            // tagged with its canonical class name. Confirming without choosing a day keeps the
            // picker's initial selection.
            create.binding.dateText.performClick();
            idle();
            MaterialDatePicker<Long> picker = (MaterialDatePicker<Long>) create.getChildFragmentManager()
                    .findFragmentByTag(MaterialDatePicker.class.getCanonicalName());
            picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            idle();

            // The picker gives the chosen day as midnight UTC.
            Calendar chosen = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            chosen.setTimeInMillis(picker.getSelection());
            // getCalendar() is the reminder calendar the fragment built from the picker's value;
            // only the year and the day of the year are compared, not the time of day.
            Calendar reminder = create.getCalendar();
            assertEquals(chosen.get(Calendar.YEAR), reminder.get(Calendar.YEAR));
            assertEquals(chosen.get(Calendar.DAY_OF_YEAR), reminder.get(Calendar.DAY_OF_YEAR));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backWithTextAsksAndDiscardLeavesWithoutSaving() {
        // Built without the category extra, unlike the other create tests.
        SomedayCreateActivity activity = Robolectric.buildActivity(SomedayCreateActivity.class).setup().get();
        idle();
        ModifySomedayTaskFragment create = (ModifySomedayTaskFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        create.binding.titleText.setText("Plant roses");
        // With a title typed, back opens a confirmation instead of leaving. On this screen the
        // negative button discards: nothing is stored and the activity finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(db().getSomedayTasks(0).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void taskHelpOpensFromTheShareItem() {
        long id = db().saveSomedayTask(new SomedayTask("Home", "Paint the door", "Blue paint", 0, 0, 0, 0, 0, 1234L));
        SomedayInfoActivity activity = openInfo(id);
        // Only the "type" argument of the dialog is checked, so the number 301 is what the menu
        // handler and InfoDialogFragment agree on.
        shadowOf(activity).clickMenuItem(R.id.NotesInfoShare);
        idle();
        Fragment help = activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertEquals(301, help.requireArguments().getInt("type"));
    }

    @Test
    public void notificationOpensTheTaskReadOnly() {
        long id = db().saveSomedayTask(new SomedayTask("Home", "Paint the door", "Blue paint", 0, 0, 0, 0, 0, 1234L));
        // Opening the screen with only the task id in the intent shows the stored fields as plain
        // text. The title input layout stays GONE until Edit is chosen.
        SomedayInfoActivity activity = openInfo(id);
        SomedayTaskInfoFragment info = info(activity);
        assertEquals("Paint the door", info.binding.titleText.getText().toString());
        assertEquals("Blue paint", info.binding.notesText.getText().toString());
        assertEquals("Home", info.binding.categoryText.getText().toString());
        assertEquals(View.GONE, info.binding.titleInputLayout.getVisibility());
    }

    @Test
    public void editSavesTheFieldsAndTurningTheReminderOffCancelsTheAlarm() {
        SomedayTask task = storedTaskWithReminder();
        SomedayInfoActivity activity = openInfo(task.id);
        // Edit shows the input layout. Turning the reminder off and saving must write reminder 0,
        // cancel the scheduled alarm, remove the active-alarm row and finish the activity.
        shadowOf(activity).clickMenuItem(R.id.NotesInfoEdit);
        idle();
        SomedayTaskInfoFragment info = info(activity);
        assertEquals(View.VISIBLE, info.binding.titleInputLayout.getVisibility());
        info.binding.titleInput.setText("Paint the gate");
        info.binding.reminderSwitch.setChecked(false);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoSave);
        idle();

        SomedayTask saved = db().getSomedayTask(task.id);
        assertEquals("Paint the gate", saved.title);
        assertEquals(0, saved.reminder);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(db().getActiveAlarm((int) task.id));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheRowItsImagesAndItsAlarm() throws java.io.IOException {
        SomedayTask task = storedTaskWithReminder();
        // An empty file in the app's files directory is registered as the task's own image, using
        // the task's created time and 2. Deleting the task must then remove both the image row and
        // the file on disk.
        java.io.File image = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "task.jpg");
        assertTrue(image.createNewFile());
        db().saveOwnImage(new media.NoteRecord(image.getPath(), image.getPath()), task.created, 2);
        SomedayInfoActivity activity = openInfo(task.id);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoDelete);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the deletion; nothing is removed before this click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(db().getSomedayTask(task.id));
        assertTrue(db().getOwnImages(task.created, 2).isEmpty());
        assertFalse(image.exists());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completingOrDeletingALongNoteTaskLeavesNoAlarm() {
        // The 40-character sentence repeated 10 times gives 400 characters, more than the 255
        // noted on the helper. This checks that completing and deleting cancel the alarm even when
        // the note takes several rows.
        String note = "Blue paint, two coats, then the handle. ".repeat(10);
        SomedayTask completed = storedTaskWithReminder(note, 1234L);
        SomedayInfoActivity activity = openInfo(completed.id);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoEdit);
        idle();
        info(activity).binding.completedSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoSave);
        idle();
        // Completing moves the task into the list read with argument 1, and it empties both the
        // shadow's alarms and the active-alarm table.
        assertEquals(1, db().getSomedayTasks(1).size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(db().getActiveAlarms().isEmpty());

        // storedTaskWithReminder again asserts exactly one scheduled alarm, which also confirms
        // that completing the first task left none behind.
        SomedayTask deleted = storedTaskWithReminder(note, 5678L);
        activity = openInfo(deleted.id);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoDelete);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(db().getSomedayTask(deleted.id));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(db().getActiveAlarms().isEmpty());
    }

    /** Opens the "review your list" reminder from the someday tasks, as the due-date row does. */
    private static SomedayTaskReminderFragment openReviewReminder(MainActivity activity) {
        // Goes to nav_somday first, so the reminder screen opens on top of it; closing the
        // reminder then returns to nav_somday, as the assertions check.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.nav_somday);
        idle();
        nav.navigate(R.id.action_task_due);
        idle();
        return (SomedayTaskReminderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void reviewReminderIsSavedWeeklyOnThePickedDayThenDailyAndDeleteCancelsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        SomedayTaskReminderFragment reminder = openReviewReminder(activity);
        // Choosing weekly moves navigation to the week-day destination. The picker fragment is
        // found by its type among the nav host's child fragments.
        reminder.getBinding().weeklyOption.performClick();
        idle();
        assertEquals(R.id.nav_someday_week_day, nav.getCurrentDestination().getId());
        SomedayReminderSelectWeekDayFragment weekDays = (SomedayReminderSelectWeekDayFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SomedayReminderSelectWeekDayFragment).findFirst().get();
        ((app.themes.binding.SomedayReminderSelectWeekDayBinding) weekDays.binding).thursday.performClick();
        // Popping back returns to the reminder fragment, which keeps the Thursday choice for the
        // save below.
        nav.popBackStack();
        idle();
        reminder.getBinding().ibTime.setHour(9);
        reminder.getBinding().ibTime.setMinute(30);
        // Saving weekly, Thursday, 9:30 must store alarmId 1003 on the reminder and set type 1003
        // on active alarm 1001. That alarm's time must fall on a Thursday, exactly one alarm must
        // be scheduled, and the screen must return to nav_somday.
        reminder.getBinding().tvSave.performClick();
        idle();

        assertEquals(1003, db().getSomedayReminder().alarmId);
        assertEquals(1003, db().getActiveAlarm(1001).alarmType);
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(db().getActiveAlarm(1001).alarmTime);
        assertEquals(java.util.Calendar.THURSDAY, due.get(java.util.Calendar.DAY_OF_WEEK));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(R.id.nav_somday, nav.getCurrentDestination().getId());

        // Changed to every day: the weekly alarm goes, only the daily one is set.
        reminder = openReviewReminder(activity);
        // Choosing daily and saving rewrites the same row 1001 to type 1002, and the alarm count
        // stays at one, so the weekly alarm is replaced, not added to.
        reminder.getBinding().dailyOption.performClick();
        reminder.getBinding().tvSave.performClick();
        idle();
        assertEquals(1002, db().getActiveAlarm(1001).alarmType);
        assertEquals(1, alarms().getScheduledAlarms().size());

        nav.navigate(R.id.action_task_due);
        idle();
        // The delete item on the reminder screen removes the stored reminder, active alarm 1001
        // and the scheduled alarm.
        shadowOf(activity).clickMenuItem(R.id.delete);
        idle();
        assertNull(db().getSomedayReminder());
        assertNull(db().getActiveAlarm(1001));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void editBackWithChangesAsksAndDiscardKeepsTheStoredTask() {
        long id = db().saveSomedayTask(new SomedayTask("Home", "Paint the door", "Blue paint", 0, 0, 0, 0, 0, 1234L));
        SomedayInfoActivity activity = openInfo(id);
        shadowOf(activity).clickMenuItem(R.id.NotesInfoEdit);
        idle();
        info(activity).binding.titleInput.setText("Paint the gate");
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Unlike the create screen, the edit screen's discard is the neutral button, so its label
        // is checked before it is clicked.
        assertEquals(activity.getString(R.string.discard), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // Discarding leaves the stored title as it was before the edit.
        assertEquals("Paint the door", db().getSomedayTask(id).title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewReminderBackArrowAndSystemBackSaveTheChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SomedayTaskReminderFragment reminder = openReviewReminder(activity);
        // Choosing the specific option and leaving by the back arrow saves just as Save does:
        // alarmId 1004, one alarm, and a return to nav_somday.
        reminder.getBinding().specificOption.performClick();
        reminder.getBinding().ibBack.performClick();
        idle();

        assertEquals(1004, db().getSomedayReminder().alarmId);
        assertEquals(1004, db().getActiveAlarm(1001).alarmType);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(R.id.nav_somday, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

        // setChecked changes the option without running its click listener. So the week-day picker
        // that a weekly click opens is not shown, and system back alone saves 1003.
        openReviewReminder(activity).getBinding().weeklyOption.setChecked(true);
        activity.onBackPressed();
        idle();
        assertEquals(1003, db().getSomedayReminder().alarmId);
        assertEquals(R.id.nav_somday, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
