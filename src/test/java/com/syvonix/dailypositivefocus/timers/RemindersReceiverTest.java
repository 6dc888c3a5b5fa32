/*
 * Robolectric tests that drive AlarmReceiver with the exact Intent a scheduled alarm would
 * deliver. Each test schedules one alarm through AlarmScheduler and pulls the saved broadcast
 * Intent out of the shadow AlarmManager's PendingIntent. It then hands that Intent straight to
 * onReceive and inspects the notification that was posted and the activity its tap would open.
 * setUp grants POST_NOTIFICATIONS and allows exact alarms before every test, so neither the
 * schedule nor the post runs without those permissions.
 */
package com.syvonix.dailypositivefocus.timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvonix.dailypositivefocus.notifications.SomedayTasksReminderNotificationActivity;
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.database.AppDatabase;
import app.database.SomedayTask;
import app.settings.AppUtils;
import app.util.AlarmScheduler;

/** The someday reminders that AlarmReceiver posts: a task's reminder and the list review (1001). */
@RunWith(RobolectricTestRunner.class)
public final class RemindersReceiverTest {
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A static switch on the shadow, so it holds for every AlarmManager in the test process,
        // not just the one fetched below.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private static AppDatabase db() {
        return com.bumptech.glide.d_2.h();
    }

    /** The only alarm set, with the PendingIntent that AlarmManager would send. */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        // Asserting the count first turns "nothing scheduled" or "several scheduled" into a clear
        // size mismatch, instead of an index error from get(0) or a silent pick of the wrong
        // alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        return shadowOf(alarms).getScheduledAlarms().get(0);
    }

    @Test
    public void taskReminderPostsTheTaskAndOpensItsInfo() {
        // The task is saved first so the receiver can look it up by the id saveSomedayTask
        // returns; its title and note are what the notification must later show.
        long taskId = db().saveSomedayTask(new SomedayTask("General", "Call the bank", "about the card", 0, 0, 0L, 0L, 0L, System.currentTimeMillis()));
        // The trigger is an hour ahead (3_600_000 ms). Nothing fires it; the test sends the
        // alarm's Intent by hand below.
        AlarmScheduler.scheduleTaskReminder(app, taskId, System.currentTimeMillis() + 3_600_000L);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The task id has to travel inside the alarm Intent, because that Intent is all onReceive
        // is given.
        assertEquals(taskId, fired.getLongExtra("INTENT_EXTRA_TASK_ID", 0));
        new AlarmReceiver().onReceive(app, fired);
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification((int) taskId);
        assertEquals("Call the bank", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("about the card", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read from the saved content PendingIntent. It must open
        // SomedayInfoActivity for the same task id.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SomedayInfoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(taskId, tap.getLongExtra("INTENT_EXTRA_TASK_ID", 0));
    }

    @Test
    public void listReviewReminderPostsNotification1001AndKeepsItsChainWhileRemindersAreOff() {
        // The list review is scheduled with 1002 but looked up as notification 1001, so the
        // scheduling argument and the notification id are separate numbers.
        AlarmScheduler.scheduleSomedayReminder(app, 1002, System.currentTimeMillis() + 3_600_000L);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(fired.getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false));
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1001);
        assertEquals(app.getString(2131953937), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SomedayTasksReminderNotificationActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing the posted notifications and the pending alarm first means that anything found
        // after the second onReceive came from that call alone.
        manager.cancelAll();
        alarms.cancel(alarm.operation);
        // commit() writes synchronously, so the receiver called on the next line already reads
        // reminders as disabled.
        AppUtils.getPreferences(app).edit().putBoolean(AppUtils.KEY_REMINDERS_ENABLED, false).commit();
        new AlarmReceiver().onReceive(app, fired);
        assertNull(shadowOf(manager).getNotification(1001));
        // With reminders off, nothing is posted, yet an alarm is set again, so the review chain
        // does not break.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
