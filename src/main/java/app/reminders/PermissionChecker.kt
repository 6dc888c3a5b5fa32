/*
 * Shows reminder notifications for challenges, tasks and a recurring someday-tasks prompt, and
 * sends the user to battery or autostart settings chosen by the device brand. It also holds
 * unrelated static helpers for string formatting, bundles, stream reading, checked arithmetic and
 * editor info. The notification paths read rows from an AppDatabase that is created on first use,
 * then build a Notification on the channel returned by ensureNotificationChannel and post it. That
 * channel is created again under a new random id whenever the stored id is blank or its channel is
 * gone. When posting throws SecurityException, the stored id is cleared and sound is turned off in
 * preferences, so the rebuilt notification goes to a new silent channel; any posting failure also
 * sets the workaround flag through AppUtils.
 */
package app.reminders

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.battery.DialogButtonListener
import app.crashreport.ChallengeChecker
import logging.CrashReporter
import app.challenge.listeners.DialogActionListener
import app.database.AppDatabase
import reminders.ChallengeReminderActivity
import app.settings.AppUtils
import app.util.AlarmScheduler as ThemeUtils
import app.themes.contract.ThemeOptions
import app.themes.contract.ThemeOptionsBuilder
import app.themes.contract.ThemeValueMapper
import app.themes.contract.ThemeValueProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.core.content.ContextCompat as ColorUtils

import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.notifications.SomedayTasksReminderNotificationActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

abstract class PermissionChecker() {
    abstract fun onSelectionChanged(selectionStart: Int)
    abstract fun onFontLoaded(typeface: Typeface, isNewTypeface: Boolean)
    abstract fun onEnabledChanged(isEnabled: Boolean)
    abstract fun onVisibilityChanged(visible: Boolean)

    companion object {
        // Starts true and switches to false for the rest of the process the first time
        // suppressLayout throws NoSuchMethodError below Android Q, so later calls on those
        // versions skip the attempt.
        var suppressLayoutSupported: Boolean = true
        // Exposed to Java as a plain static field; adapterTag, currentAdapterTag and
        // currentAdapterName all read and write this one value.
        @JvmField
        var pendingText: String? = null

        // Name and version used every time a code path finds d_2.a null and assigns it a new
        // AppDatabase; all four such places pass the same pair.
        private const val DATABASE_NAME = "DailyPositiveDBName8.db"
        private const val DATABASE_VERSION = 32
        // Request code for every settings screen launched from this class, so the fragment's
        // activity-result callback can tell these returns apart from others.
        private const val REQUEST_CODE_BATTERY = 1230
        // Used both as a stored reminder-sound preference value and, parsed as a Uri, as the
        // marker ensureNotificationChannel compares against to leave a channel without sound.
        private const val SILENT_URI = "SILENT_SOUND"
        // Extra keys attached to the launch intents built in buildChallengeNotification and
        // buildTaskNotification.
        private const val INTENT_EXTRA_ALARM_ID = "INTENT_EXTRA_ALARM_ID"
        private const val INTENT_EXTRA_SECOND_ALARM = "INTENT_EXTRA_SECOND_ALARM"
        private const val INTENT_EXTRA_ALARM_TIME = "INTENT_EXTRA_ALARM_TIME"
        private const val INTENT_EXTRA_CHALLENGE_DAY = "INTENT_EXTRA_CHALLENGE_DAY"
        private const val INTENT_EXTRA_CHALLENGE_GROUP_ID = "INTENT_EXTRA_CHALLENGE_GROUP_ID"
        private const val INTENT_EXTRA_TASK_ID = "INTENT_EXTRA_TASK_ID"

        // Opens a brand-specific autostart or power screen for the current Build.BRAND, trying
        // known components in order and falling back to the general Settings screen. A missing
        // component makes startActivityForResult throw, which moves the chain to its next entry.
        // When even the Settings launch fails, the catch prints the error and throws
        // ClassNotFoundException, the only exception declared. For brands without a case, the app
        // asks the system to exempt its package from battery optimization, and failures there
        // propagate unchanged.
        @Throws(ClassNotFoundException::class)
        @JvmStatic
        fun openAutoStartSettings(challengesFragment: Fragment) {
            val intentStartActivityForResult: Intent
            // Lowercased so matching ignores case; these cases match the brand list in
            // isKnownOemBrand and getBrandBatteryButtonLabel, and a change to one list needs the
            // others to match.
            val manufacturer = Build.BRAND.lowercase(Locale.getDefault())
            when (manufacturer) {
                "oppo" -> {
                    // This brand has no dedicated component here and goes straight to the general
                    // Settings screen.
                    try {
                        challengesFragment.startActivityForResult(
                            Intent(Settings.ACTION_SETTINGS),
                            REQUEST_CODE_BATTERY
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The caught exception is printed but not chained, so callers only see a
                        // ClassNotFoundException with no cause.
                        throw ClassNotFoundException()
                    }
                }
                "vivo" -> {
                    // Three candidate components are tried in turn, each failure printed before
                    // the next, with general Settings as the last resort.
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            startComponentActivity(
                                challengesFragment,
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                startComponentActivity(
                                    challengesFragment,
                                    "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                try {
                                    challengesFragment.startActivityForResult(
                                        Intent(Settings.ACTION_SETTINGS),
                                        REQUEST_CODE_BATTERY
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    throw ClassNotFoundException()
                                }
                            }
                        }
                    }
                }
                "xiaomi" -> {
                    // One component, then general Settings; the first failure is not printed.
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    } catch (e: Exception) {
                        try {
                            challengesFragment.startActivityForResult(
                                Intent(Settings.ACTION_SETTINGS),
                                REQUEST_CODE_BATTERY
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw ClassNotFoundException()
                        }
                    }
                }
                "huawei" -> {
                    // Two components of the same package are tried before general Settings.
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                        )
                    } catch (e: Exception) {
                        try {
                            startComponentActivity(
                                challengesFragment,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                        } catch (e: Exception) {
                            try {
                                challengesFragment.startActivityForResult(
                                    Intent(Settings.ACTION_SETTINGS),
                                    REQUEST_CODE_BATTERY
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                throw ClassNotFoundException()
                            }
                        }
                    }
                }
                "honor" -> {
                    // One component, then the general Settings intent, which is attempted a second
                    // time if the first attempt throws.
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"
                        )
                    } catch (e: Exception) {
                        try {
                            challengesFragment.startActivityForResult(
                                Intent(Settings.ACTION_SETTINGS),
                                REQUEST_CODE_BATTERY
                            )
                        } catch (e: Exception) {
                            try {
                                challengesFragment.startActivityForResult(
                                    Intent(Settings.ACTION_SETTINGS),
                                    REQUEST_CODE_BATTERY
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                throw ClassNotFoundException()
                            }
                        }
                    }
                }
                "asus" -> {
                    // One component, then general Settings, with the same final
                    // ClassNotFoundException as the other branches.
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.asus.mobilemanager",
                            "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                        )
                    } catch (e: Exception) {
                        try {
                            challengesFragment.startActivityForResult(
                                Intent(Settings.ACTION_SETTINGS),
                                REQUEST_CODE_BATTERY
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw ClassNotFoundException()
                        }
                    }
                }
                "letv" -> {
                    try {
                        startComponentActivity(
                            challengesFragment,
                            "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity"
                        )
                    } catch (e: Exception) {
                        try {
                            challengesFragment.startActivityForResult(
                                Intent(Settings.ACTION_SETTINGS),
                                REQUEST_CODE_BATTERY
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw ClassNotFoundException()
                        }
                    }
                }
                else -> {
                    // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS needs the app's own package as a
                    // package: URI, built here from requireContext, which throws if the fragment
                    // is not attached.
                    intentStartActivityForResult = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    val packageName: String = challengesFragment.requireContext().packageName
                    intentStartActivityForResult.data = Uri.fromParts("package", packageName, null)
                    challengesFragment.startActivityForResult(intentStartActivityForResult, REQUEST_CODE_BATTERY)
                }
            }
        }

        // Launches an explicit component by package and class name with the shared request code.
        // Any exception, such as ActivityNotFoundException when that component is not installed,
        // is printed and rethrown so openAutoStartSettings can try its next candidate.
        @JvmStatic
        fun startComponentActivity(challengesFragment: Fragment, packageName: String, name: String) {
            try {
                val intent = Intent()
                intent.component = ComponentName(packageName, name)
                challengesFragment.startActivityForResult(intent, REQUEST_CODE_BATTERY)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        // Shows an alert dialog whose layout depends on the Android version. From Android 13 it
        // has a single positive button; earlier versions get negative, neutral and positive
        // buttons, with the message and positive label chosen by brand. The DialogButtonListener
        // instances differ only in their last argument, 0, 1 or 2, and each gets the fragment and
        // presenter. Any exception while building or showing is caught and dropped, so the call
        // then shows nothing.
        @JvmStatic
        fun showBatteryOptimizationDialog(
            challengesFragment: Fragment,
            challengesPresenter: ThemeValueProvider,
        ) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val text = challengesFragment.getString(2131954014)
                    val alertDialogBuilder =
                        AlertDialogBuilder(
                            challengesFragment.requireContext(),
                        )
                    alertDialogBuilder.setMessage(text)
                    alertDialogBuilder.setPositiveButton(
                        challengesFragment.getString(2131952742),
                        DialogButtonListener(challengesFragment, challengesPresenter, 0),
                    )
                    alertDialogBuilder.show()
                } else {
                    val alertDialogBuilder =
                        AlertDialogBuilder(
                            challengesFragment.requireContext(),
                        )
                    // Brand-specific message; brands not listed in getBrandBatteryMessage get its
                    // default text.
                    val text = getBrandBatteryMessage(
                        challengesFragment.requireActivity(),
                    )
                    alertDialogBuilder.setMessage(text)
                    // The negative button goes to DialogActionListener with only the presenter,
                    // unlike the two DialogButtonListener buttons, which also get the fragment.
                    alertDialogBuilder.setNegativeButton(
                        challengesFragment.getString(2131952737),
                        DialogActionListener(challengesPresenter),
                    )
                    alertDialogBuilder.setNeutralButton(
                        challengesFragment.getString(2131952591),
                        DialogButtonListener(challengesFragment, challengesPresenter, 1),
                    )
                    alertDialogBuilder.setPositiveButton(
                        getBrandBatteryButtonLabel(
                            challengesFragment.requireActivity(),
                        ),
                        DialogButtonListener(challengesFragment, challengesPresenter, 2),
                    )
                    alertDialogBuilder.show()
                }
            } catch (e: Exception) {
            }
        }

        // Posts the reminder for one alarm row plus a group summary. It looks the row up by id in
        // items2 to get its type, builds the child through buildChallengeNotification, then builds
        // a summary on the same channel with GROUP_ALERT_CHILDREN, so only the child alerts. The
        // child is posted under alarmId and the summary under the fixed id 0, so each new
        // challenge reminder replaces the previous summary. On a SecurityException the child is
        // sent once more on a silent channel, and any posting failure sets the workaround flag.
        @JvmStatic
        fun showChallengeNotification(
            receiver: Context,
            alarmId: Int,
            secondAlarm: Boolean,
            alarmTime: Long,
        ) {
            // Creates the database on first use; each notification path repeats this check before
            // reading d_2.a.
            if (d_2.a == null) {
                val app = DailyPositiveFocusApplication.instance
                val context = com.bumptech.glide.c.c()
                d_2.a =
                    AppDatabase(context, DATABASE_NAME, null, DATABASE_VERSION)
            }
            run {
                val db = d_2.a!!
                val cursor = db.readableDatabase.rawQuery("select * from items2 where id=$alarmId", null)
                CrashReporter.report(DatabaseUtils.dumpCursorToString(cursor))
                cursor.moveToFirst()
                // Only the type column is read; it drives the text, the title, the PendingIntent
                // request code and whether challenge extras are added.
                val type = cursor.getInt(cursor.getColumnIndex("type"))
                val notification =
                    buildChallengeNotification(
                        receiver,
                        alarmId,
                        secondAlarm,
                        alarmTime,
                        type,
                    )
                // Returns the id that buildChallengeNotification has just ensured, so the child
                // and the summary share one channel.
                val ch = ensureNotificationChannel(receiver)
                val mBuilder =
                    Notification.Builder(receiver, ch)
                        .setContentText(
                            com.bumptech.glide.c.i(
                                receiver,
                                type,
                            ),
                        )
                        .setContentTitle(com.bumptech.glide.c.j(receiver, type))
                        .setOnlyAlertOnce(false)
                        .setGroupSummary(true)
                        .setGroup("grooppi")
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN)
                        .setColor(
                            ColorUtils.getColor(receiver, ThemeUtils.getTextColorRes(receiver)),
                        )
                        .setWhen(System.currentTimeMillis())
                val smallIcon = ThemeUtils.createIcon(receiver)
                mBuilder.setSmallIcon(smallIcon)
                // The summary carries the same text, title and group key as the child and also
                // marks itself as the group summary.
                val notification3: Notification? =
                    mBuilder.build()
                if (notification3 != null) {
                    val mNotifyMgr =
                        receiver.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val list = mNotifyMgr.activeNotifications
                    // The only side effect of this loop is one CrashReporter call per active
                    // notification; nothing posted is changed.
                    for (notification2 in list.toList()) {
                        Objects.toString(notification2.notification)
                        CrashReporter.report()
                    }
                    try {
                        val notificationManager =
                            receiver
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // The child is posted before the summary; if the child throws, the summary
                        // is never posted.
                        notificationManager.notify(alarmId, notification)
                        val summaryManager =
                            receiver
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        summaryManager.notify(0, notification3)
                    } catch (e: Exception) {
                        // Only a SecurityException triggers the silent retry, and a failure of
                        // that retry is dropped; every exception, retried or not, ends by setting
                        // the workaround flag.
                        if (e is SecurityException) {
                            try {
                                fallbackSilentNotify(
                                    receiver,
                                    alarmId,
                                    secondAlarm,
                                    alarmTime,
                                    type,
                                )
                            } catch (ignored: Exception) {
                            }
                        }
                        AppUtils.setWorkaroundInNotification(receiver, true)
                    }
                } else {
                    // Same posting and fallback as above, without a summary.
                    try {
                        val notificationManager =
                            receiver
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.notify(alarmId, notification)
                    } catch (e: Exception) {
                        if (e is SecurityException) {
                            try {
                                fallbackSilentNotify(
                                    receiver,
                                    alarmId,
                                    secondAlarm,
                                    alarmTime,
                                    type,
                                )
                            } catch (ignored: Exception) {
                            }
                        }
                        AppUtils.setWorkaroundInNotification(receiver, true)
                    }
                }
            }
        }

        // Posts the reminder for one someday task when reminders are enabled and the task exists.
        // The task's active alarm record is then deleted whether or not a notification was posted,
        // including when reminders are off or the task is missing. The Long id becomes the
        // notification id through toInt, which keeps only its low 32 bits, so two ids that share
        // those bits post over each other.
        @JvmStatic
        fun showTaskNotification(
            context: Context,
            id: Long,
        ) {
            if (d_2.a == null) {
                val app = DailyPositiveFocusApplication.instance
                val context2 = com.bumptech.glide.c.c()
                d_2.a =
                    AppDatabase(context2, DATABASE_NAME, null, DATABASE_VERSION)
            }
            run {
                val db = d_2.a!!
                if (AppUtils.isRemindersEnabled(context)) {
                    val entry = db.getSomedayTask(id)
                    if (entry != null) {
                        val notes = entry.note
                        val title = entry.title
                        try {
                            val n = buildTaskNotification(context, id, title, notes)
                            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            manager.notify(id.toInt(), n)
                        } catch (ex: Exception) {
                            if (ex is SecurityException) {
                                try {
                                    // Retry on a fresh channel with the sound turned off
                                    resetNotificationChannelId(context)
                                    // Both preferences are written before the rebuild because
                                    // ensureNotificationChannel reads them when it creates the
                                    // replacement channel.
                                    AppUtils.setReminderSound(context, SILENT_URI)
                                    AppUtils.putBooleanPref(context, "PREFERENCES_REMINDER_SOUND_ENABLED", false)
                                    val n = buildTaskNotification(context, id, title, notes)
                                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    manager.notify(id.toInt(), n)
                                } catch (ignored: Exception) {
                                }
                            }
                            // Set after every posting failure, whether or not the retry succeeded.
                            AppUtils.setWorkaroundInNotification(context, true)
                        }
                    }
                }
                db.deleteActiveAlarm(id)
            }
        }

        // Posts the general someday-tasks prompt under the caller's notification id, with the same
        // silent-channel retry and workaround flag as the other reminders; posting again under an
        // id already showing replaces that notification.
        @JvmStatic
        fun showSomedayTasksReminder(
            context: Context,
            notificationId: Int,
        ) {
            try {
                val n = buildSomedayTasksNotification(context, notificationId)
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(notificationId, n)
            } catch (ex: Exception) {
                if (ex is SecurityException) {
                    try {
                        // Retry on a fresh channel with the sound turned off
                        resetNotificationChannelId(context)
                        AppUtils.putBooleanPref(context, "PREFERENCES_REMINDER_SOUND_ENABLED", false)
                        AppUtils.setReminderSound(context, SILENT_URI)
                        val n = buildSomedayTasksNotification(context, notificationId)
                        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        manager.notify(notificationId, n)
                    } catch (ignored: Exception) {
                    }
                }
                AppUtils.setWorkaroundInNotification(context, true)
            }
        }

        // Returns the channel id to post on, and creates a channel only when the stored id is
        // empty or no longer names an existing channel. Before creating one, it cancels every
        // posted notification and deletes all channels except the one with id LEAKCANARY_LOW. An
        // app cannot change a channel's sound or importance after creation, so new sound settings
        // only take effect through a new id.
        @JvmStatic
        fun ensureNotificationChannel(context: Context): String {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The stored value, not a constant, is the channel id; clearing it with
            // resetNotificationChannelId forces the rebuild below on the next call.
            var ch = AppUtils.getStringPref(context, "PREFERENCES_NOTIFICATION_CHANNEL", "")
            if (ch.isEmpty() || manager.getNotificationChannel(ch) == null) {
                // Cancels every notification this app is showing, including ones unrelated to the
                // channel being replaced.
                manager.cancelAll()
                val channels = manager.notificationChannels
                for (channel in channels) {
                    CrashReporter.report(channel.id)
                    if ("LEAKCANARY_LOW" != channel.id) {
                        manager.deleteNotificationChannel(channel.id)
                    }
                }
                // Eight random bytes, decoded as UTF-8, are appended to the stored value, so a
                // stored id that was nonempty but whose channel was gone stays as a prefix of the
                // new id.
                val bytes = ByteArray(8)
                Random().nextBytes(bytes)
                ch += String(bytes, StandardCharsets.UTF_8)
                AppUtils.putStringPref(context, "PREFERENCES_NOTIFICATION_CHANNEL", ch)
                // The channel name is one of two strings chosen by the sound preference, which is
                // read here and again below with the same default of true.
                val notificationChannel =
                    NotificationChannel(
                        ch,
                        if (AppUtils.getPreferences(context).getBoolean(
                                "PREFERENCES_REMINDER_SOUND_ENABLED",
                                true,
                            )
                        ) {
                            context.getString(2131952779)
                        } else {
                            context.getString(2131952780)
                        },
                        NotificationManager.IMPORTANCE_HIGH,
                    )
                // Lights on in green, vibration off, full content on the lock screen; these
                // settings are fixed once the channel exists.
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // With the sound preference off, soundUri stays null; with it on, an empty stored
                // sound gives the parsed SILENT_URI and any other stored value is parsed as the
                // sound to play.
                var soundUri: Uri? = null
                if (AppUtils.getPreferences(context).getBoolean(
                        "PREFERENCES_REMINDER_SOUND_ENABLED",
                        true,
                    )
                ) {
                    val soundString = AppUtils.getReminderSound(context)
                    soundUri =
                        if (soundString.isEmpty()) {
                            Uri.parse(SILENT_URI)
                        } else {
                            Uri.parse(soundString)
                        }
                }
                // Uri equality compares string forms, so a stored SILENT_URI matches and the
                // channel gets setSound(null, null); a null soundUri takes the first branch but
                // still passes a null Uri, which also leaves the channel silent.
                if (Uri.parse(SILENT_URI) != soundUri) {
                    notificationChannel.setSound(
                        soundUri,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build(),
                    )
                } else {
                    notificationChannel.setSound(null, null)
                }
                // Creating a channel whose id already exists only updates its name and
                // description, so the new id above is what lets the new settings apply.
                manager.createNotificationChannel(notificationChannel)
            }
            return ch
        }

        // Builds the notification for one challenge alarm on the channel from
        // ensureNotificationChannel, without posting it. Its content intent opens
        // ChallengeReminderActivity with the alarm id, second-alarm flag and alarm time. For types
        // 3001 to 3022 whose item is found, it also adds a day value and a group id. The
        // PendingIntent request code is the type, and FLAG_UPDATE_CURRENT makes the extras of the
        // latest notification replace those of any earlier one of the same type.
        @JvmStatic
        fun buildChallengeNotification(
            context: Context,
            alarmId: Int,
            secondAlarm: Boolean,
            alarmTime: Long,
            type: Int,
        ): Notification {
            val ch = ensureNotificationChannel(context)
            val builder =
                Notification.Builder(context, ch)
                    .setContentText(
                        com.bumptech.glide.c.i(
                            context,
                            type,
                        ),
                    )
                    .setContentTitle(com.bumptech.glide.c.j(context, type))
                    .setOnlyAlertOnce(false)
                    .setGroup("grooppi")
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setColor(ColorUtils.getColor(context, ThemeUtils.getTextColorRes(context)))
                    .setWhen(System.currentTimeMillis())
            val intent = Intent(context, ChallengeReminderActivity::class.java)
            intent.addFlags(606076928)
            intent.putExtra(INTENT_EXTRA_ALARM_ID, alarmId)
            intent.putExtra(INTENT_EXTRA_SECOND_ALARM, secondAlarm)
            intent.putExtra(INTENT_EXTRA_ALARM_TIME, alarmTime)
            // The range check decides whether challenge extras are added; other types open the
            // activity with only the three alarm extras.
            if (type in 3001..3022) {
                if (d_2.a == null) {
                    val app = DailyPositiveFocusApplication.instance
                    val context2 = com.bumptech.glide.c.c()
                    d_2.a =
                        AppDatabase(context2, DATABASE_NAME, null, DATABASE_VERSION)
                }
                run {
                    val db = d_2.a!!
                    // The item is looked up by alarmId, while completion below is judged on the
                    // item found by type.
                    val challenge = db.getItemById(alarmId)
                    if (challenge != null) {
                        var complete = false
                        if (type in 3001..3022) {
                            if (d_2.a == null) {
                                val app = DailyPositiveFocusApplication.instance
                                val context3 = com.bumptech.glide.c.c()
                                d_2.a =
                                    AppDatabase(context3, DATABASE_NAME, null, DATABASE_VERSION)
                            }
                            run {
                                val db2 = d_2.a!!
                                val challenge2 = db2.getItemByType(type)
                                complete =
                                    if (challenge2 != null) {
                                        ChallengeChecker.isChallengeCompleted(challenge2)
                                    } else {
                                        false
                                    }
                            }
                        }
                        // A completed challenge clears its per-type flag; for example, type 3005
                        // writes false to PREFERENCES_CHALLENGE_COMPLETED_SHOWN3005.
                        if (complete) {
                            AppUtils.putBooleanPref(context, "PREFERENCES_CHALLENGE_COMPLETED_SHOWN$type", false)
                        }
                        // Type 3007 gets the week relation as its day extra; every other type in
                        // range gets the day difference.
                        intent.putExtra(
                            INTENT_EXTRA_CHALLENGE_DAY,
                            if (type == 3007) {
                                AppUtils.getWeekRelation(challenge)
                            } else {
                                AppUtils.getDayDifference(challenge)
                            },
                        )
                        intent.putExtra(INTENT_EXTRA_CHALLENGE_GROUP_ID, challenge.feature)
                    }
                }
            }
            // Android 12 and later require a mutability flag on PendingIntents, which
            // FLAG_IMMUTABLE supplies here.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    type,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.setContentIntent(pendingIntent)
            val smallIcon = ThemeUtils.createIcon(context)
            builder.setSmallIcon(smallIcon)
            val notification = builder.build()
            return notification
        }

        // Only clears the stored id; the old channel stays until the next
        // ensureNotificationChannel call sees the empty id and deletes it.
        @JvmStatic
        fun resetNotificationChannelId(context: Context) {
            AppUtils.putStringPref(context, "PREFERENCES_NOTIFICATION_CHANNEL", "")
        }

        // Sends one challenge notification again on a new channel with sound off, by clearing the
        // channel id and writing both sound preferences before the rebuild. These writes persist,
        // so every later channel created by ensureNotificationChannel is also silent while those
        // values stay. Exceptions here reach the caller, which drops them.
        @JvmStatic
        fun fallbackSilentNotify(
            context: Context,
            alarmId: Int,
            secondAlarm: Boolean,
            alarmTime: Long,
            type: Int,
        ) {
            resetNotificationChannelId(context)
            AppUtils.putBooleanPref(context, "PREFERENCES_REMINDER_SOUND_ENABLED", false)
            AppUtils.setReminderSound(context, SILENT_URI)
            val notification =
                buildChallengeNotification(
                    context,
                    alarmId,
                    secondAlarm,
                    alarmTime,
                    type,
                )
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(alarmId, notification)
        }

        // Builds a notification for one someday task with its title and note, without posting it;
        // tapping it opens SomedayInfoActivity with the task id as a Long extra. The PendingIntent
        // request code is the id truncated to Int, so each task keeps its own intent unless two
        // ids share their low 32 bits.
        @JvmStatic
        fun buildTaskNotification(
            context: Context,
            id: Long,
            title: String?,
            notes: String,
        ): Notification {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val ch = ensureNotificationChannel(context)
            val nb: Notification.Builder =
                Notification
                    .Builder(context, ch)
                    .setContentText(notes)
                    .setContentTitle(title)
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setColor(ColorUtils.getColor(context, ThemeUtils.getTextColorRes(context)))
                    .setWhen(System.currentTimeMillis())
            val res = Intent(context, SomedayInfoActivity::class.java)
            res.putExtra(INTENT_EXTRA_TASK_ID, id)
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    id.toInt(),
                    res,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            nb.setContentIntent(pendingIntent)
            val smallIcon = ThemeUtils.createIcon(context)
            nb.setSmallIcon(smallIcon)
            val notification = nb.build()
            return notification
        }

        // Builds the fixed-text someday-tasks prompt from two string resources. Its PendingIntent
        // carries no extras and uses the notification id as request code, so prompts posted under
        // different ids keep separate intents.
        @JvmStatic
        fun buildSomedayTasksNotification(
            context: Context,
            notificationId: Int,
        ): Notification {
            val title = context.getString(2131953937)
            val text = context.getString(2131953935)
            val opsChannelId = ensureNotificationChannel(context)

            val builder =
                Notification.Builder(context, opsChannelId)
                    .setContentText(text)
                    .setContentTitle(title)
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setColor(ColorUtils.getColor(context, ThemeUtils.getTextColorRes(context)))
                    .setWhen(System.currentTimeMillis())

            val intent = Intent(context, SomedayTasksReminderNotificationActivity::class.java)
            intent.addFlags(606076928)
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.setContentIntent(pendingIntent)
            val smallIcon = ThemeUtils.createIcon(context)
            builder.setSmallIcon(smallIcon)

            val notification = builder.build()
            return notification
        }

        // Returns a dynamic proxy that implements only clazz and is loaded with this class's class
        // loader, or null when no handler is given. clazz must be an interface visible to that
        // loader, or Proxy.newProxyInstance throws IllegalArgumentException; every call on the
        // result goes to invocationHandler.
        @JvmStatic
        fun createProxy(
            clazz: Class<*>,
            invocationHandler: InvocationHandler?,
        ): Any? {
            if (invocationHandler == null) {
                return null
            }
            val classLoader = PermissionChecker::class.java.classLoader
            val interfaces = arrayOf<Class<*>>(clazz)
            return clazz.cast(Proxy.newProxyInstance(classLoader, interfaces, invocationHandler))
        }

        // ViewGroup.suppressLayout is public from Android Q. On earlier versions the call is still
        // tried until the first NoSuchMethodError turns it off for the process; other exceptions
        // are not caught.
        @JvmStatic
        fun setSuppressLayoutCompat(
            parent: ViewGroup,
            suppress: Boolean,
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parent.suppressLayout(suppress)
            } else if (suppressLayoutSupported) {
                try {
                    parent.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutSupported = false
                }
            }
        }

        // Fills each %s in template with the next argument in order, and does not throw because of
        // an argument. Nulls become the text null, and an argument whose toString throws becomes a
        // marker of the form <ClassName@hash threw ExceptionName>, with a warning logged.
        // Arguments left after the last %s are appended in brackets, and a %s without an argument
        // stays literal: "a %s b %s" with (1) gives "a 1 b %s", and "x=%s" with (1, 2, 3) gives
        // "x=1 [2, 3]".
        @JvmStatic
        fun formatMessage(
            template: String,
            vararg args: Any?,
        ): String {
            // The spread into arrayOf makes a new array, so the string conversions overwrite this
            // copy and not the caller's array.
            val args: Array<Any?> = arrayOf(*args)
            run {
                var i = 0
                while (i < args.size) {
                    val arg = args[i]
                    args[i] =
                        if (arg == null) {
                            "null"
                        } else {
                            try {
                                arg.toString()
                            } catch (e: Exception) {
                                val objectToString =
                                    arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                                Logger.getLogger("com.google.common.base.Strings")
                                    .logp(
                                        Level.WARNING,
                                        "com.google.common.base.Strings",
                                        "lenientToString",
                                        "Exception during lenientFormat for $objectToString",
                                        e,
                                    )
                                "<" + objectToString + " threw " + e.javaClass.name + ">"
                            }
                        }
                    i++
                }
            }

            // Capacity guess: template length plus 16 characters per argument; the StringBuilder
            // grows past this if needed.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                // Moves past the two characters of %s so the next search starts after this
                // placeholder.
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Copies each key-value pair into a Bundle with the typed put method for the value's
        // runtime class; a later pair with the same key overwrites an earlier one. The first
        // matching branch wins, so a String goes through putCharSequence and primitive arrays are
        // matched before the generic Array case. Object arrays are routed by component type, an
        // ArrayList goes through putSerializable, and any type not listed throws
        // IllegalArgumentException naming its canonical class name and the key.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle {
            val b = Bundle(pairs.size)
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored as a null String entry, so the key is present with a
                    // null value.
                    null -> b.putString(key, null as String?)
                    is Boolean -> b.putBoolean(key, value)
                    is Byte -> b.putByte(key, value)
                    is Char -> b.putChar(key, value)
                    is Double -> b.putDouble(key, value)
                    is Float -> b.putFloat(key, value)
                    is Int -> b.putInt(key, value)
                    is Long -> b.putLong(key, value)
                    is Short -> b.putShort(key, value)
                    is Bundle -> b.putBundle(key, value)
                    is CharSequence -> b.putCharSequence(key, value)
                    is Parcelable -> b.putParcelable(key, value)
                    is BooleanArray -> b.putBooleanArray(key, value)
                    is ByteArray -> b.putByteArray(key, value)
                    is CharArray -> b.putCharArray(key, value)
                    is DoubleArray -> b.putDoubleArray(key, value)
                    is FloatArray -> b.putFloatArray(key, value)
                    is IntArray -> b.putIntArray(key, value)
                    is LongArray -> b.putLongArray(key, value)
                    is ShortArray -> b.putShortArray(key, value)
                    is Array<*> -> {
                        // componentType is non-null for every array, hence the !!; an Integer
                        // array falls through to putSerializable, since arrays of Serializable
                        // elements are themselves Serializable.
                        val valueType = value.javaClass.componentType
                        if (Parcelable::class.java.isAssignableFrom(valueType!!)) {
                            b.putParcelableArray(key, value as Array<Parcelable?>?)
                        } else if (String::class.java.isAssignableFrom(valueType)) {
                            b.putStringArray(key, value as Array<String?>?)
                        } else if (CharSequence::class.java.isAssignableFrom(valueType)) {
                            b.putCharSequenceArray(key, value as Array<CharSequence?>?)
                        } else if (Serializable::class.java.isAssignableFrom(valueType)) {
                            b.putSerializable(key, value as Serializable)
                        } else {
                            val valueTypeCanonicalName = valueType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueTypeCanonicalName for key \"$key\"",
                            )
                        }
                    }
                    is Serializable -> b.putSerializable(key, value)
                    is IBinder -> b.putBinder(key, value)
                    is Size -> b.putSize(key, value)
                    is SizeF -> b.putSizeF(key, value)
                    else -> {
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }

            return b
        }

        // Throws NullPointerException with a fixed message when content is null and otherwise
        // returns without effect.
        @JvmStatic
        fun checkNotNullProvision(
            content: Any?,
        ) {
            if (content == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Reads input to end of stream into one byte array, using a chain of growing buffers
        // instead of one array that is copied again and again. The first buffer is 128 bytes,
        // since highestOneBit(0) is 0 and max(128, 0) wins. Sizes then quadruple while below 4096
        // and double after that, for example 128, 512, 2048, 8192, 16384. The stream is not
        // closed, and reading stops at MAX_ARRAY_LEN bytes.
        @Throws(IOException::class)
        @JvmStatic
        fun readAllBytes(input: InputStream): ByteArray {
            val buffers = ArrayDeque<ByteArray>(20)
            var totalLength = 0
            var initialCapacity = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))

            while (totalLength < MAX_ARRAY_LEN) {
                // The last buffer is cut to the room left under MAX_ARRAY_LEN, so totalLength can
                // reach that limit but not pass it.
                val bufSize = Math.min(initialCapacity, MAX_ARRAY_LEN - totalLength)
                val buffer = ByteArray(bufSize)
                buffers.add(buffer)

                var read = 0
                while (read < bufSize) {
                    // InputStream.read may return fewer bytes than asked, so the inner loop keeps
                    // reading into the same buffer until it is full or the stream ends.
                    val count = input.read(buffer, read, bufSize - read)
                    if (count == -1) {
                        // At end of stream the buffers hold exactly totalLength bytes, the last
                        // one possibly only partly filled; assembleBuffers cuts the result to that
                        // length.
                        return assembleBuffers(buffers, totalLength)
                    }
                    read += count
                    totalLength += count
                }

                // Expand buffer if the last buffer was fully filled.
                val grown =
                    if (initialCapacity < 4096) {
                        initialCapacity.toLong() * 4 // quadruple size per iteration
                    } else {
                        initialCapacity.toLong() * 2 // double size per iteration
                    }
                // Clamps the Long result into Int range so the next size cannot overflow; bufSize
                // then caps it at the room remaining.
                if (grown > Int.MAX_VALUE.toLong()) {
                    initialCapacity = Int.MAX_VALUE
                } else if (grown < Int.MIN_VALUE.toLong()) {
                    initialCapacity = Int.MIN_VALUE
                } else {
                    initialCapacity = grown.toInt()
                }
            }
            // One extra read checks for more data after exactly MAX_ARRAY_LEN bytes; end of stream
            // there returns the full-size result.
            if (input.read() != -1) {
                // OK, we're very likely beyond the limit of byte[], let's fail fast...
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return assembleBuffers(buffers, MAX_ARRAY_LEN)
        }

        // Joins the buffers, oldest first, into one array of exactly totalLength bytes, removing
        // them from the deque as it goes. An empty deque gives an empty array, and a first buffer
        // of exactly totalLength is returned without copying. Otherwise the first buffer is copied
        // to the new length, which cuts it short when the stream ended inside it, and later
        // buffers fill the rest. For example, buffers of 128 and 512 bytes with totalLength 300
        // give limit 172, so 172 bytes of the second buffer land at offset 128.
        @JvmStatic
        fun assembleBuffers(
            buffers: ArrayDeque<ByteArray>,
            totalLength: Int,
        ): ByteArray {
            // Copy to a single array.
            val result: ByteArray
            if (buffers.isEmpty()) {
                result = ByteArray(0)
            } else {
                val first = buffers.remove()
                if (first.size == totalLength) {
                    result = first
                } else {
                    var limit = totalLength - first.size
                    result = Arrays.copyOf(first, totalLength)
                    while (limit > 0) {
                        // totalLength must not exceed the combined buffer sizes, or this remove
                        // finds the deque empty and throws NoSuchElementException.
                        val buffer = buffers.remove()
                        val c = Math.min(limit, buffer.size)
                        System.arraycopy(buffer, 0, result, totalLength - limit, c)
                        limit -= c
                    }
                }
            }
            return result
        }

        // Picks the positive button label: one string for the seven brands that
        // openAutoStartSettings handles by name, another for all other brands.
        @JvmStatic
        fun getBrandBatteryButtonLabel(activity: FragmentActivity): String {
            val buildBrandLowercase = Build.BRAND.lowercase(Locale.getDefault())
            return when (buildBrandLowercase) {
                "huawei", "xiaomi", "asus", "letv", "oppo", "vivo", "honor" -> activity.getString(2131952815)
                else -> activity.getString(2131952523)
            }
        }

        // Returns a per-brand title, with two brands sharing one string, and an empty string for
        // any brand not listed.
        @JvmStatic
        fun getBrandBatteryTitle(context: Context): String {
            val manufacturer = Build.BRAND.lowercase(Locale.getDefault())
            return when (manufacturer) {
                "huawei", "honor" -> context.getString(2131954024)
                "xiaomi" -> context.getString(2131954028)
                "oppo" -> context.getString(2131954026)
                "vivo" -> context.getString(2131954027)
                "letv" -> context.getString(2131954025)
                "asus" -> context.getString(2131954023)
                else -> ""
            }
        }

        // Per-brand dialog message, grouped the same way as getBrandBatteryTitle, except that
        // brands not listed get a general message instead of an empty string.
        @JvmStatic
        fun getBrandBatteryMessage(activity: FragmentActivity): String {
            val buildBrandLowercase = Build.BRAND.lowercase(Locale.getDefault())
            return when (buildBrandLowercase) {
                "huawei", "honor" -> {
                    activity.getString(2131954016)
                }
                "xiaomi" -> {
                    activity.getString(2131954020)
                }
                "oppo" -> {
                    activity.getString(2131954018)
                }
                "vivo" -> {
                    activity.getString(2131954019)
                }
                "letv" -> {
                    activity.getString(2131954017)
                }
                "asus" -> {
                    activity.getString(2131954015)
                }
                else -> activity.getString(2131954013)
            }
        }

        // Returns true when the prompt should be shown; on Android 12L and below it returns false
        // once PREFERENCES_SHOW_BATTERY_QUERY has been written false.
        @JvmStatic
        fun isBatteryPromptNeeded(activity: FragmentActivity): Boolean {
            // On Android 13+ only the POST_NOTIFICATIONS permission decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissionStatus = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                return permissionStatus != PackageManager.PERMISSION_GRANTED
            }

            // On older versions, check battery optimization unless the query is turned off.
            val preferences = AppUtils.getPreferences(activity)
            if (preferences.getBoolean("PREFERENCES_SHOW_BATTERY_QUERY", true)) {
                // Known OEM brands always get the prompt.
                if (isKnownOemBrand()) {
                    return true
                }

                // For all other brands, check the standard system setting.
                val powerManager =
                    activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // isIgnoringBatteryOptimizations is true once the app is exempt, so the negation
                // asks for the prompt only while it is not.
                return !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())
            }

            return false
        }

        // Same seven brands as getBrandBatteryButtonLabel and the named cases of
        // openAutoStartSettings.
        @JvmStatic
        fun isKnownOemBrand(): Boolean {
            val buildBrandLowercase = Build.BRAND.lowercase(Locale.getDefault())
            return when (buildBrandLowercase) {
                "huawei", "xiaomi", "asus", "letv", "oppo", "vivo", "honor" -> true
                else -> false
            }
        }

        // Hides the soft keyboard from the fragment's window, and does nothing when the fragment
        // has no view or no context. Flag 0 hides the keyboard even if it was opened explicitly.
        @JvmStatic
        fun hideKeyboard(fragment: Fragment) {
            val view: View? = fragment.view
            if (view != null) {
                val context = fragment.context
                if (context != null) {
                    val inputMethodManager =
                        context.getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // Accepts value only within lowerBound..upperBound inclusive; for example, 13 against
        // 1..12 throws IllegalFieldValueException carrying the field's type and both bounds.
        @JvmStatic
        fun checkElementIndex(
            c: org.joda.time.DateTimeField,
            value: Int,
            lowerBound: Int,
            upperBound: Int,
        ) {
            if (value < lowerBound || value > upperBound) {
                throw org.joda.time.IllegalFieldValueException(c.type, value, lowerBound, upperBound)
            }
        }

        // Converts only values within Int range; 2147483648L, one past Int.MAX_VALUE, throws
        // ArithmeticException instead of wrapping to -2147483648.
        @JvmStatic
        fun toIntExact(value: Long): Int {
            if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        // Overflow in a - b can only happen when a and b differ in sign, and it shows as a result
        // whose sign differs from a. Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE; both xor
        // tests are negative, so it throws.
        @JvmStatic
        fun checkedSubtract(
            a: Long,
            b: Long,
        ): Long {
            val result = a - b
            if ((a xor result) < 0L && (a xor b) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a - $b")
            }
            return result
        }

        // Overflow in a + b can only happen when a and b share a sign, and it shows as a result of
        // the opposite sign. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; a xor b is
        // non-negative and a xor result is negative, so it throws.
        @JvmStatic
        fun checkedAdd(
            a: Long,
            b: Long,
        ): Long {
            val result = a + b
            if ((a xor result) < 0L && (a xor b) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a + $b")
            }
            return result
        }

        // Loads className and calls its declared no-argument constructor, so the constructor's
        // side effects run. A missing class becomes IllegalArgumentException, and each reflective
        // failure becomes the RuntimeException from failModuleInstantiation. When construction
        // succeeds, the function still throws a RuntimeException with the new instance in its
        // message, so every path ends in an exception.
        @JvmStatic
        fun instantiateModule(className: String) {
            val uncheckedClazz: Class<*>
            try {
                uncheckedClazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val uncheckedModule: Any?
            try {
                uncheckedModule = uncheckedClazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throw failModuleInstantiation(uncheckedClazz, e)
            } catch (e: IllegalAccessException) {
                throw failModuleInstantiation(uncheckedClazz, e)
            } catch (e: NoSuchMethodException) {
                throw failModuleInstantiation(uncheckedClazz, e)
            } catch (e: InvocationTargetException) {
                throw failModuleInstantiation(uncheckedClazz, e)
            }

            throw RuntimeException(
                "Expected instanceof GlideModule, but found: $uncheckedModule",
            )
        }

        // Declared to return Nothing because it always throws, with the reflective exception kept
        // as the cause.
        @JvmStatic
        fun failModuleInstantiation(
            clazz: Class<*>,
            e: ReflectiveOperationException,
        ): Nothing = throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

        // Largest total readAllBytes will collect, 2147483639 bytes, eight below Int.MAX_VALUE.
        private val MAX_ARRAY_LEN = Int.MAX_VALUE - 8
        // Runs the mapper against a new ThemeOptionsBuilder, then copies flag1, count, flag2 and
        // both halves of the colors pair into a ThemeOptions. The remaining arguments are fixed at
        // false, false, -1 and -1 whatever the mapper did.
        @JvmStatic
        fun buildOptions(builder: ThemeValueMapper): ThemeOptions {
            val options = ThemeOptionsBuilder()
            builder.transform(options)
            val fonts = options.flag1

            val typefaceFamily = options.colors
            val endIconMinSizePx = options.count
            val i = options.flag2
            return ThemeOptions(fonts, false, endIconMinSizePx, false, i, typefaceFamily.first, typefaceFamily.second, -1, -1)
        }

        // Writes the surrounding text and the selection bounds into the EditorInfo extras under
        // the androidx EditorInfoCompat key names, creating the extras Bundle first if it is null.
        // The text is stored as a new SpannableStringBuilder, so later edits to a mutable source
        // do not reach it; a null text stores a null entry. Selection values are stored as given,
        // with no check against the text length.
        @JvmStatic
        fun setSurroundingText(
            info: EditorInfo,
            text: CharSequence?,
            selStart: Int,
            selEnd: Int,
        ) {
            val EDITOR_INFO_IMPL_BUILDER_BUNDLE = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT"
            val EDITOR_INFO_IMPL_BUILDER_SELECTION_START = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD"
            val EDITOR_INFO_IMPL_BUILDER_SELECTION_END = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putCharSequence(
                EDITOR_INFO_IMPL_BUILDER_BUNDLE,
                if (text != null) SpannableStringBuilder(text) else null,
            )
            info.extras.putInt(EDITOR_INFO_IMPL_BUILDER_SELECTION_START, selStart)
            info.extras.putInt(EDITOR_INFO_IMPL_BUILDER_SELECTION_END, selEnd)
        }

        // The names other classes call these helpers by.

        var adapterTag: String?
            get() = pendingText
            set(value) { pendingText = value }

        // Each of these properties reads and writes pendingText, so a value set through one is
        // seen through all three.
        var currentAdapterTag: String?
            get() = pendingText
            set(value) { pendingText = value }

        var currentAdapterName: String?
            get() = pendingText
            set(value) { pendingText = value }

        // notifyAlarm, notifyTask and notifyReminder pass their arguments unchanged to the three
        // show functions above.
        @JvmStatic
        fun notifyAlarm(context: Context, alarmId: Int, secondAlarm: Boolean, alarmTime: Long) =
            showChallengeNotification(context, alarmId, secondAlarm, alarmTime)

        @JvmStatic
        fun notifyTask(context: Context, id: Long) = showTaskNotification(context, id)

        @JvmStatic
        fun notifyReminder(context: Context, notificationId: Int) = showSomedayTasksReminder(context, notificationId)

        // Both names return isBatteryPromptNeeded, which on Android 13 or later tests notification
        // permission rather than battery settings.
        @JvmStatic
        fun isPermissionRequired(activity: FragmentActivity): Boolean = isBatteryPromptNeeded(activity)

        @JvmStatic
        fun shouldRequestPermission(activity: FragmentActivity): Boolean = isBatteryPromptNeeded(activity)

        // Only shows the dialog; what a button press does is left to the listeners built around
        // onDone.
        @JvmStatic
        fun requestPermission(fragment: Fragment, onDone: ThemeValueProvider) = showBatteryOptimizationDialog(fragment, onDone)

        // This function and the four after it only hide the soft keyboard; none of them checks a
        // permission or changes other state.
        @JvmStatic
        fun check(fragment: Fragment) = hideKeyboard(fragment)

        @JvmStatic
        fun checkPermission(fragment: Fragment) = hideKeyboard(fragment)

        @JvmStatic
        fun refreshState(fragment: Fragment) = hideKeyboard(fragment)

        @JvmStatic
        fun onLeave(fragment: Fragment) = hideKeyboard(fragment)

        @JvmStatic
        fun prepareExit(fragment: Fragment) = hideKeyboard(fragment)
    }
}
