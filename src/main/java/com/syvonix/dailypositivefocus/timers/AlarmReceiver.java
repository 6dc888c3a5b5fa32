/*
 * Handles alarm broadcasts whose intent may carry up to three independent requests: an alarm ID, a
 * task ID and a someday-reminder flag. Each is checked in turn, so one intent can trigger more
 * than one notification. An alarm notifies and re-arms itself only when reminders are on and its
 * stored challenge passes the type check; a task notifies without any settings check. The someday
 * reminder is re-armed whenever its stored data exists, but notifies only while reminders are on.
 * The database is created on first use and kept in a static field that other code here also reads.
 */
package com.syvonix.dailypositivefocus.timers;

import app.database.AppDatabase;
import app.database.ChallengeItem;

import runtime.Checks;

import app.reminders.PermissionChecker;

import app.util.AlarmScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.settings.AppUtils;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import logging.CrashReporter;

import app.someday.ui.SomedayReminderData;

import java.util.Objects;

public final class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameterIsNotNull("context", context);
        Checks.checkParameterIsNotNull("intent", intent);
        AppDatabase db;

        // An absent extra reads as 0, so an alarm ID of 0 is treated as no alarm.
        int alarmId = intent.getIntExtra("INTENT_EXTRA_ALARM_ID", 0);
        boolean isSecondNotification = intent.getBooleanExtra("INTENT_EXTRA_SECOND_ALARM", false);
        CrashReporter.log();
        if (alarmId != 0) {
            boolean shouldNotifyAlarm;
            if (!AppUtils.isRemindersEnabled(context)) {
                CrashReporter.log();
                shouldNotifyAlarm = false; // Reminders are disabled
            } else {
                // Check if this specific alarm (by ID) is enabled
                if (d_2.a == null) {
                    DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                    // Opened only while the shared field is still null; every later broadcast
                    // reuses the same instance.
                    d_2.a = new AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32);
                }
                db = d_2.a;
                Checks.checkNotNull(db);
                ChallengeItem challenge = db.getItemById(alarmId);
                // Notifies only when the challenge still exists and its type is in the enabled set;
                // a deleted or disabled alarm stays silent and is not rescheduled.
                shouldNotifyAlarm = (challenge != null) &&
                        c.m().contains(challenge.type);
            }

            if (shouldNotifyAlarm) {
                PermissionChecker.notifyAlarm(context, alarmId, isSecondNotification, System.currentTimeMillis());
                AlarmScheduler.scheduleAlarm(context, alarmId, false, -1, -1);
            }
        }

        // Handled whatever the alarm branch decided; a task ID of 0 means none.
        long taskId = intent.getLongExtra("INTENT_EXTRA_TASK_ID", 0L);
        CrashReporter.log();
        if (taskId != 0L) {
            PermissionChecker.notifyTask(context, taskId);
        }

        boolean isSomedayReminder = intent.getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false);
        if (isSomedayReminder) {
            if (d_2.a == null) {
                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                d_2.a = new AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32);
            }
            db = d_2.a;
            Checks.checkNotNull(db);

            SomedayReminderData reminder = db.getSomedayReminder();
            Objects.toString(reminder);
            CrashReporter.log();

            if (reminder != null) {
                if (AppUtils.isRemindersEnabled(context)) {
                    PermissionChecker.notifyReminder(context, 1001); // Use a fixed ID for this specific notification
                }
                // Re-armed even when reminders are off, so the chain keeps running and
                // notifications resume once reminders are turned back on.
                AlarmScheduler.scheduleSomedayReminder(context, reminder.alarmId, reminder.alarmTime);
            }
        }
    }
}
