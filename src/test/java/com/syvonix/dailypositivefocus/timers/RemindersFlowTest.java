/*
 * Runs the reminder flow under Robolectric: the editor activity is opened with a reminder type,
 * its time picker is set and the save is triggered, then the stored ChallengeItem and the
 * AlarmManager alarm keyed by its id are checked. Alarm delivery is simulated by cancelling the
 * scheduled PendingIntent and handing its saved intent to AlarmReceiver, so any alarm found
 * afterwards is a new one. setUp grants the notification permission and exact alarms for every
 * test; the permission test revokes it itself.
 */
package com.syvonix.dailypositivefocus.timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositivefocus.BootCompletedReceiver;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveSelectRecurringFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.database.AppDatabase;
import app.database.ChallengeItem;
import app.settings.AppUtils;
import reminders.ChallengeReminderActivity;

/**
 * Reminders end to end: the editor saves a time and schedules it in AlarmManager, the alarm posts
 * its notification, a reboot schedules it again; repeat days, the permission prompt, settings.
 */
@RunWith(RobolectricTestRunner.class)
public final class RemindersFlowTest {
    /**
     * The test application and its AlarmManager, set in setUp before each test.
     */
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With the permission granted the editor saves directly instead of prompting first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppDatabase db() {
        return com.bumptech.glide.d_2.h();
    }

    private ChallengeReminderActivity openEditor(int type) {
        Intent intent = new Intent(app, ChallengeReminderActivity.class).putExtra("INTENT_EXTRA_TYPE", type);
        ChallengeReminderActivity activity = Robolectric.buildActivity(ChallengeReminderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static DailyPositiveTimePickerFragment picker(ChallengeReminderActivity activity) {
        // The editor hosts its screens in a nav host; right after opening, the current one is the
        // time picker.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
        return (DailyPositiveTimePickerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void setTime(TimePicker picker, int hour, int minute) {
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /**
     * Alarms are matched by their PendingIntent's intent action, which is the reminder row id as
     * text; the first match wins, and null means none is scheduled.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(saved.getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** The editor sets 09:30 and saves: the row, the alarm at the next 09:30, back to Main. */
    private ChallengeItem saveReminderAt930() {
        // Type 1 is passed as INTENT_EXTRA_TYPE, and the saved row is found again by that type.
        ChallengeReminderActivity activity = openEditor(1);
        DailyPositiveTimePickerFragment fragment = picker(activity);
        setTime(fragment.binding.timePicker, 9, 30);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.done));
        idle();
        ChallengeItem saved = db().getItemByType(1);
        assertNotNull(saved);
        assertEquals(9, saved.hour);
        assertEquals(30, saved.minute);
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(AppUtils.getPreferences(app).getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", false));
        assertEquals(app.getString(R.string.challenge_saved), ShadowToast.getTextOfLatestToast());
        return saved;
    }

    private static void assertAt(long time, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        // The hour and minute are read in the default time zone, and the time must be ahead, so a
        // 9:30 already past today has to fall on tomorrow.
        at.setTimeInMillis(time);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(time > System.currentTimeMillis());
    }

    @Test
    public void savedTimeIsScheduledFiresTheNotificationAndIsScheduledAgain() throws Exception {
        ChallengeItem saved = saveReminderAt930();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(String.valueOf(saved.id));
        assertNotNull(alarm);
        // RTC_WAKEUP means the trigger is a wall-clock time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertAt(alarm.getTriggerAtMs(), 9, 30);

        // The alarm goes off: its broadcast reaches AlarmReceiver.
        PendingIntent operation = alarm.operation;
        // Cancelling first empties the schedule, so the alarm found after the receiver runs can
        // only be the next occurrence it set.
        alarms.cancel(operation);
        assertNull(alarmFor(String.valueOf(saved.id)));
        new AlarmReceiver().onReceive(app, shadowOf(operation).getSavedIntent());
        idle();

        // The notification id is the reminder row id.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(saved.id);
        assertNotNull(posted);
        assertEquals(com.bumptech.glide.c.j(app, 1), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(2131953681), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ChallengeReminderActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries the row id so the editor opens this reminder rather than a new one.
        assertEquals(saved.id, tap.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
        // The next occurrence is scheduled.
        assertAt(alarmFor(String.valueOf(saved.id)).getTriggerAtMs(), 9, 30);

        // The tap opens the editor on this reminder, showing its time.
        ChallengeReminderActivity editor = Robolectric.buildActivity(ChallengeReminderActivity.class, tap).setup().get();
        idle();
        // The editor opened from the tap loads the stored row, so its picker shows 9:30 again.
        assertEquals(9, picker(editor).binding.timePicker.getHour());
        assertEquals(30, picker(editor).binding.timePicker.getMinute());
    }

    @Test
    public void bootBroadcastSchedulesTheSavedAlarmAgainWhileRemindersAreOn() throws Exception {
        ChallengeItem saved = saveReminderAt930();
        // The saved alarm is cancelled so that only a boot can put one back.
        alarms.cancel(alarmFor(String.valueOf(saved.id)).operation);
        // With reminders off, a boot re-arms nothing.
        AppUtils.getPreferences(app).edit().putBoolean(AppUtils.KEY_REMINDERS_ENABLED, false).commit();
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver's work is waited for with a real second of sleep as well as main-looper
        // time before the empty schedule is checked.
        Thread.sleep(1000);
        idle();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        AppUtils.getPreferences(app).edit().putBoolean(AppUtils.KEY_REMINDERS_ENABLED, true).commit();
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm again = null;
        // Polls up to 50 times 100 ms, idling the looper each pass, until the re-armed alarm shows
        // up.
        for (int i = 0; i < 50 && again == null; i++) {
            Thread.sleep(100);
            idle();
            again = alarmFor(String.valueOf(saved.id));
        }
        assertNotNull(again);
        assertAt(again.getTriggerAtMs(), 9, 30);
    }

    @Test
    public void twiceADaySavesBothTimesAndSchedulesTheEarlier() {
        ChallengeReminderActivity activity = openEditor(2);
        DailyPositiveTimePickerFragment fragment = picker(activity);
        // Checking the switch brings the second time into the save.
        fragment.binding.alarmSwitch.setChecked(true);
        setTime(fragment.binding.timePicker, 20, 15);
        setTime(fragment.binding.secondaryTimePicker, 7, 45);
        // Back, rather than done, also saves the reminder.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ChallengeItem saved = db().getItemByType(2);
        // 20:15 was entered first and 7:45 second, yet the row keeps the earlier time as the main
        // one and the later one as secondary.
        assertEquals(7, saved.hour);
        assertEquals(45, saved.minute);
        assertEquals(20, saved.secondaryHour);
        assertEquals(15, saved.secondaryMinute);
        assertNotNull(alarmFor(String.valueOf(saved.id)));
    }

    @Test
    public void withoutTheNotificationPermissionDoneAsksFirstAndSavesOnReturn() {
        // Revoking the permission sends done through the prompt instead of saving.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ChallengeReminderActivity activity = openEditor(4);
        DailyPositiveTimePickerFragment fragment = picker(activity);
        setTime(fragment.binding.timePicker, 18, 5);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.done));
        idle();
        // Nothing is stored until the settings screen has been visited.
        assertNull(db().getItemByType(4));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the app's notification settings for a result, whose return
        // continues the save.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.getAction());

        // An OK result from the settings screen resumes the held save with the 18:05 still in the
        // picker.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(18, db().getItemByType(4).hour);
        assertNotNull(alarmFor(String.valueOf(db().getItemByType(4).id)));
    }

    @Test
    public void repeatDaysChosenInTheSelectorAreSaved() {
        ChallengeReminderActivity activity = openEditor(3);
        // The repeat-day selector is added over the editor's content so its checkboxes can be
        // ticked directly.
        DailyPositiveSelectRecurringFragment days = new DailyPositiveSelectRecurringFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, days).commitNow();
        idle();
        ((CheckBox) days.getView().findViewById(R.id.recurring_monday)).setChecked(true);
        ((CheckBox) days.getView().findViewById(R.id.recurring_friday)).setChecked(true);
        idle();
        // Picking single days unticks the every-day box.
        assertFalse(((CheckBox) days.getView().findViewById(R.id.recurring_every_day)).isChecked());
        // saveAlarm is called directly on the picker, without the done button.
        picker(activity).saveAlarm();
        idle();
        // Days are kept as Calendar day numbers: MONDAY is 2 and FRIDAY is 6.
        assertEquals(List.of(2, 6), db().getItemByType(3).repeats);
    }

    /** Shows the notification settings over the editor. */
    private static NotificationsFragment showNotificationSettings(ChallengeReminderActivity activity) {
        NotificationsFragment settings = new NotificationsFragment();
        // commitNow attaches the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        idle();
        return settings;
    }

    @Test
    public void remindersTurnedOffSilenceTheAlarmAndLeavingSettingsCancelsIt() {
        ChallengeItem saved = saveReminderAt930();
        PendingIntent operation = alarmFor(String.valueOf(saved.id)).operation;
        ChallengeReminderActivity activity = openEditor(1);
        NotificationsFragment settings = showNotificationSettings(activity);
        // The click on this view turns the reminders preference off at once.
        settings.getView().findViewById(2131362129).performClick();
        idle();
        assertFalse(AppUtils.isRemindersEnabled(app));
        // Removing the fragment, as leaving settings does, is what cancels the scheduled alarm.
        activity.getSupportFragmentManager().beginTransaction().remove(settings).commitNow();
        idle();
        assertNull(alarmFor(String.valueOf(saved.id)));

        // Delivering the old alarm intent afterwards must neither post nor schedule anything.
        new AlarmReceiver().onReceive(app, shadowOf(operation).getSavedIntent());
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(saved.id));
        assertNull(alarmFor(String.valueOf(saved.id)));
    }

    @Test
    public void silentPickInSettingsGivesTheNextReminderASilentChannel() {
        ChallengeItem saved = saveReminderAt930();
        PendingIntent operation = alarmFor(String.valueOf(saved.id)).operation;
        ChallengeReminderActivity activity = openEditor(1);
        NotificationsFragment settings = showNotificationSettings(activity);
        // The click starts the system ringtone picker for a result.
        settings.getView().findViewById(2131362580).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // An empty result intent carries no picked ringtone, which the settings show as silent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(app.getString(R.string.daily_positive_prompt_silent_title),
                ((TextView) settings.getView().findViewById(2131362524)).getText().toString());

        new AlarmReceiver().onReceive(app, shadowOf(operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(saved.id);
        // The channel of the next posted reminder has no sound.
        assertNull(manager.getNotificationChannel(posted.getChannelId()).getSound());
    }

    @Test
    public void deletedReminderStaysSilentAndIsNotRescheduled() {
        ChallengeItem saved = saveReminderAt930();
        PendingIntent operation = alarmFor(String.valueOf(saved.id)).operation;
        // The alarm is cancelled and its row deleted from items2 directly, as if the reminder were
        // gone by the time the alarm fires.
        alarms.cancel(operation);
        db().getWritableDatabase().delete("items2", "id = ?", new String[] {String.valueOf(saved.id)});
        new AlarmReceiver().onReceive(app, shadowOf(operation).getSavedIntent());
        // No notification at all shows the receiver returned without posting for a missing row.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertNull(alarmFor(String.valueOf(saved.id)));
    }
}
