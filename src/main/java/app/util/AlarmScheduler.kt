/*
 * Schedules, cancels and restores exact broadcast alarms to AlarmReceiver for numbered reminders,
 * task reminders and the review reminder. Each armed alarm is also saved as an ActiveAlarm row
 * through the one shared database helper, and rescheduleAllAlarms later re-arms every row by
 * calling the matching schedule method again. An alarm can only be cancelled by rebuilding a
 * PendingIntent with the same action and request code it was scheduled with, so the schedule and
 * cancel methods must build their intents the same way. The rest of the object styles TextViews
 * from preferences or theme indices, maps indices to resource ids, converts small ints for work
 * settings, checks a component graph for cycles, backports key-event dispatch below API 28 and
 * caches inflated ColorStateLists per resources and theme.
 */
package app.util

import app.tasks.Component
import app.tasks.ComponentNode
import app.tasks.DependencyCycleException
import app.tasks.DependencyKey

import app.rescompat.CacheEntry
import app.rescompat.CacheKey
import app.rescompat.ColorStateListCache
import app.rescompat.ColorStateListInflater
import app.rescompat.ColorStateListLoader

import app.viewcompat.AttachState
import app.viewcompat.KeyDispatchComponent
import app.viewcompat.UnhandledKeyEventManager
import app.viewcompat.ViewTags
import app.ids.CoreIds

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.TextView

import androidx.databinding.InverseBindingListener as d_2
import androidx.core.view.ViewCompat

import com.google.android.gms.internal.play_billing.m_2
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.timers.AlarmReceiver

import app.database.AppDatabase
import app.settings.AppUtils
import app.reminders.PermissionChecker
import app.buffer.FileUtils

import logging.CrashReporter
import app.text.TextBuilder
import app.enums.EnumOrdinals
import app.colors.ColorUtils
import alarms.ActiveAlarm
import app.triggers.UriEntry
import app.triggers.UriList
import app.bindings.CheckedChangeAdapter
import app.drawables.DrawableManager

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/** The alarm, reminder and text-style helpers; their callers reach them as AlarmScheduler.x. */
object AlarmScheduler {
/**
 * Set by getDynamiteClassLoader. Once it is non-null it is returned at once; while it is null,
 * each call repeats the class-loader read.
 */
@JvmField
var dynamiteClassLoader: ClassLoader? = null

/**
 * The loader thread that getDynamiteClassLoader found or started, kept so later calls skip
 * enumerating thread groups.
 */
var dynamiteThread: Thread? = null

/**
 * Becomes true after the first lookup whether or not the method was found, so a missing method is
 * looked up only once.
 */
var menuKeyEventMethodFetched = false

/**
 * Null when the action bar's class has no public onMenuKeyEvent(KeyEvent); the menu-key step is
 * then skipped.
 */
var menuKeyEventMethod: Method? = null

/**
 * Becomes true after the first reflective lookup of the dialog's key-listener field, found or not.
 */
var dialogKeyListenerFieldFetched = false

/**
 * Made accessible once when found; null leaves the dialog path without the listener step.
 */
var dialogKeyListenerField: Field? = null

var secondaryThread: Thread? = null

@Volatile
var enabled = true

/**
 * Creates the AppDatabase on the first call and stores it in a static field, and every later call
 * returns that same instance. All alarm rows below are read and written through it.
 */
private fun getDatabaseHelper(): AppDatabase {
    if (com.bumptech.glide.d_2.a == null) {
        com.bumptech.glide.d_2.a = AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32)
    }
    return com.bumptech.glide.d_2.a!!
}

/**
 * Does nothing unless PREFERENCES_USE_CUSTOM_FONT is true; in that case the view keeps whatever
 * style it already has. Otherwise the font, color, size and shadow preferences are applied in that
 * order, with each later step overriding what the style set.
 */
@JvmStatic
fun applyFontStyle(context: Context, textView: TextView, isBold: Boolean) {
    val prefs = AppUtils.getPreferences(com.bumptech.glide.c.c())
    if (prefs.getBoolean("PREFERENCES_USE_CUSTOM_FONT", false)) {
        val fontType = AppUtils.getStringPref(context, "PREFERENCES_USE_CURSIVE_FONT", "Pacifico")
        // A stored name that matches no branch calls no setTextAppearance, so the view keeps its
        // current typeface.
        when (fontType) {
            "Niconne" -> textView.setTextAppearance(R.style.txt_Niconne)
            "Pacifico" -> textView.setTextAppearance(R.style.txt_Pacifico)
            "Casual" -> textView.setTextAppearance(R.style.txt_Casual)
            "HennyPenny" -> textView.setTextAppearance(R.style.txt_HennyPenny)
            "Rye" -> textView.setTextAppearance(R.style.txt_Rye)
            "Orbitron" -> textView.setTextAppearance(R.style.txt_Orbitron)
            "PermanentMarker" -> textView.setTextAppearance(R.style.txt_PermanentMarker)
            "RegularMontserrat" -> textView.setTextAppearance(R.style.txt_RegularMontserrat)
            "Unna" -> textView.setTextAppearance(R.style.txt_Unna)
            "RockSalt" -> textView.setTextAppearance(R.style.txt_RockSalt)
            "AudioWide" -> textView.setTextAppearance(R.style.txt_AudioWide)
            "TitanOne" -> textView.setTextAppearance(R.style.txt_TitanOne)
            "MontserratBlack" -> textView.setTextAppearance(R.style.txt_MontserratBlack)
            "Italic" -> textView.setTextAppearance(R.style.txt_Italic)
            "Cursive" -> textView.setTextAppearance(R.style.txt_Cursive)
            "Griffy" -> textView.setTextAppearance(R.style.txt_Griffy)
            "Condensed" -> textView.setTextAppearance(R.style.txt_Condensed)
            "YellowTail" -> textView.setTextAppearance(R.style.txt_YellowTail)
        }
        // Set after setTextAppearance so the color from the preference overrides any color in the
        // chosen style; an unknown name gets the same ARGB value as "white".
        val fontColor = AppUtils.getStringPref(context, "PREFERENCES_FONT_COLOR", "white")
        when (fontColor) {
            "white" -> textView.setTextColor(-1)
            "yellow" -> textView.setTextColor(-256)
            "red" -> textView.setTextColor(-65536)
            "blue" -> textView.setTextColor(-16776961)
            "green" -> textView.setTextColor(-16711936)
            "cyan" -> textView.setTextColor(-16711681)
            "magenta" -> textView.setTextColor(-65281)
            "black" -> textView.setTextColor(-16777216)
            "gray" -> textView.setTextColor(-7829368)
            else -> textView.setTextColor(-1)
        }
        // Size index 0 to 3, default 1. The four script faces get larger sizes at indices 0 and 1.
        // Example: index 1, font "Unna", not a large screen gives 34f. Any index outside 0 to 3
        // keeps 28f.
        val fontSize = AppUtils.getPreferences(context).getInt("PREFERENCES_FONT_SIZE", 1)
        var mainSize = 28f
        when (fontSize) {
            0 -> mainSize = if (fontType in arrayOf("Cursive", "Niconne", "Unna", "YellowTail")) {
                if (context.resources.getBoolean(R.bool.large_screen)) 30f else 26f
            } else {
                if (context.resources.getBoolean(R.bool.large_screen)) 24f else 18f
            }
            1 -> mainSize = if (fontType in arrayOf("Cursive", "Niconne", "Unna", "YellowTail")) {
                if (context.resources.getBoolean(R.bool.large_screen)) 40f else 34f
            } else {
                if (context.resources.getBoolean(R.bool.large_screen)) 32f else 28f
            }
            2 -> mainSize = if (context.resources.getBoolean(R.bool.large_screen)) 58f else 48f
            3 -> mainSize = if (context.resources.getBoolean(R.bool.large_screen)) 78f else 58f
        }
        // The textSize setter takes scaled pixels, and it runs after setTextAppearance, so this
        // size wins over the style's.
        textView.textSize = mainSize
        val shadowPrefs = AppUtils.getPreferences(context)
        // The shadow is applied only when this preference is on. Otherwise the else branch clears
        // it, so a shadow left by an earlier call does not stay on the view.
        if (shadowPrefs.getBoolean("PREFERENCES_USE_TEXT_SHADOW", false)) {
            val shadowColorStr = AppUtils.getStringPref(context, "PREFERENCES_FONT_SHADOW_COLOR", "black")
            val shadowColor = when (shadowColorStr) {
                "white" -> -1
                "yellow" -> -256
                "red" -> -65536
                "blue" -> -16776961
                "green" -> -16711936
                "cyan" -> -16711681
                "magenta" -> -65281
                "black" -> -16777216
                "gray" -> -7829368
                else -> -1
            }
            val fontSizeInt = AppUtils.getPreferences(context).getInt("PREFERENCES_FONT_SIZE", 1)
            // Despite its name, this value becomes the shadow's x and y offset, not its radius.
            // Example: index 2 on a small screen gives 3f, so the offset is (-3, -3). An unknown
            // index gives 28f.
            val blurMax = when (fontSizeInt) {
                0 -> 1f
                1 -> if (context.resources.getBoolean(R.bool.large_screen)) 1f else 2f
                2 -> if (context.resources.getBoolean(R.bool.large_screen)) 2f else 3f
                3 -> if (context.resources.getBoolean(R.bool.large_screen)) 3f else 4f
                else -> 28f
            }
            // Bold text uses a fixed (-2, -2) offset. Other text is offset by the size-derived
            // amount. In both cases the radius is 1f on large screens and 2f otherwise.
            if (isBold) {
                textView.setShadowLayer(if (context.resources.getBoolean(R.bool.large_screen)) 1f else 2f, -2f, -2f, shadowColor)
            } else {
                textView.setShadowLayer(if (context.resources.getBoolean(R.bool.large_screen)) 1f else 2f, 0 - blurMax, 0 - blurMax, shadowColor)
            }
        } else {
            // A radius of 0 removes the shadow; the color passed has no visible effect.
            textView.setShadowLayer(0.0f, 0f, 0f, -16777216)
        }
    }
}

/**
 * Takes a background theme index and chooses the style, then the shadow color, then whether a
 * shadow is drawn at all. Text is always forced to white afterwards, except for theme 0. Example:
 * theme 22 hits the else branch (PermanentMarker), takes the -65536 shadow color and is in the
 * shadow list, so it gets offset (-2, -2) with radius 2f on large screens and 1f otherwise.
 */
@JvmStatic
fun applyThemeTextStyle(context: Context, textView: TextView, theme: Int) {
    val styleRes = when (theme) {
        0, 18, 1001 -> R.style.txt_Pacifico
        1 -> R.style.txt_RockSalt
        2, 26, 37, 40 -> R.style.txt_Italic
        3, 20, 30, 42 -> R.style.txt_Condensed
        4 -> R.style.txt_HennyPenny
        5, 32, 45 -> R.style.txt_AudioWide
        6 -> R.style.txt_Griffy
        7 -> R.style.txt_Unna
        8 -> R.style.txt_Casual
        9, 15, 21, 33, 49 -> R.style.txt_Cursive
        17, 47 -> R.style.txt_Rye
        11, 44 -> R.style.txt_YellowTail
        12 -> R.style.txt_RegularMontserrat
        13, 25, 29, 31, 34, 39, 43, 46 -> R.style.txt_TitanOne
        14, 19, 23, 24, 28, 38, 41, 50 -> R.style.txt_MontserratBlack
        16, 35, 48 -> R.style.txt_Niconne
        27 -> R.style.txt_Orbitron
        else -> R.style.txt_PermanentMarker
    }
    textView.setTextAppearance(styleRes)
    // Only the themes that also pass the check below ever show this color. For all other themes it
    // is computed but then replaced by the cleared shadow.
    val shadowColor = when (theme) {
        9, 17, 22 -> -65536
        11, 19, 34 -> -65281
        13, 23, 24, 25, 31 -> -16776961
        27 -> -16711936
        else -> -16777216
    }
    // Themes 10 to 50, except 17, 29 and 35, take the shadow branch. Themes 0 to 9, 17, 29, 35,
    // 1001 and any index above 50 get the shadow cleared.
    if (theme != 10 && theme != 11 && theme != 12 && theme != 13 && theme != 14 && theme != 15 && theme != 16 && theme != 18 && theme != 19 && theme != 20 && theme != 21 && theme != 22 && theme != 23 && theme != 24 && theme != 25 && theme != 26 && theme != 27 && theme != 28 && theme != 30 && theme != 31 && theme != 32 && theme != 33 && theme != 34 && theme != 36 && theme != 37 && theme != 38 && theme != 39 && theme != 40 && theme != 41 && theme != 42 && theme != 43 && theme != 44 && theme != 45 && theme != 46 && theme != 47 && theme != 48 && theme != 49 && theme != 50) {
        textView.setShadowLayer(0.0f, 0f, 0f, -1)
    } else {
        textView.setShadowLayer(if (context.resources.getBoolean(R.bool.large_screen)) 2f else 1f, -2f, -2f, shadowColor)
    }
    // Runs after setTextAppearance, so white overrides any color from the style.
    textView.setTextColor(Color.WHITE)
    // Theme 0 undoes the shadow and the white set above, and takes the app theme's color from
    // getDefaultFontColor.
    if (theme == 0) {
        textView.setShadowLayer(0.0f, 0f, 0f, -1)
        textView.setTextColor(getDefaultFontColor(context))
    }
}

/**
 * A CompoundButton holds a single checked-change listener, so each call replaces the previous one.
 * Passing null removes it. Any other value is wrapped in a CheckedChangeAdapter.
 */
@JvmStatic
fun setCheckedChangeListener(button: CompoundButton, listener: d_2?) {
    if (listener == null) {
        button.setOnCheckedChangeListener(null)
    } else {
        button.setOnCheckedChangeListener(CheckedChangeAdapter(listener))
    }
}

/**
 * FileUtils.computeNextReminder supplies the next time. A time of 0 means nothing is armed and the
 * saved row is deleted, but an alarm already set with this id stays in AlarmManager. The id is
 * used as both the intent action and the request code, which is the pair cancelAlarm rebuilds. The
 * returned time is the one passed to setExactAlarm, or 0.
 */
@JvmStatic
fun scheduleReminderAlarm(context: Context, reminderId: Int, showAtBoot: Boolean, randomHour: Int, randomMinute: Int): Long {
    val result = FileUtils.computeNextReminder(context, reminderId, randomHour, randomMinute)
    val alarmTime = result.alarmTime
    val secondAlarm = result.isSecondAlarm
    CrashReporter.log(alarmTime, secondAlarm)
    if (alarmTime != 0L) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = reminderId.toString()
        intent.putExtra("INTENT_EXTRA_ALARM_ID", reminderId)
        intent.putExtra("INTENT_EXTRA_SECOND_ALARM", secondAlarm)
        // PendingIntents match on request code plus the intent's action and component, not its
        // extras. Rescheduling the same id therefore reuses one PendingIntent, FLAG_UPDATE_CURRENT
        // refreshes its extras, and the new alarm replaces the old one.
        val pi = PendingIntent.getBroadcast(context, reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        setExactAlarm(context, pi, alarmTime)
        val db = getDatabaseHelper()
        // The saved row keeps the type and the second time so rescheduleAllAlarms can choose the
        // right path when it re-arms this id.
        db.saveActiveAlarm(ActiveAlarm(
            reminderId.toLong(),
            result.type,
            result.alarmTime,
            result.secondAlarmTime
        ))
    } else {
        val db = getDatabaseHelper()
        db.deleteActiveAlarm(reminderId.toLong())
    }
    return alarmTime
}

/**
 * uniqueRequest is a millisecond time; 0 cancels the reminder. Its hour and minute are copied onto
 * the current time. Type 1002 repeats daily, 1003 also copies the weekday, and any other type also
 * copies the day of the month. The alarm is always saved under the fixed id 1001.
 */
@JvmStatic
fun scheduleSomedayReminder(context: Context, typeReminder: Int, uniqueRequest: Long) {
    CrashReporter.log()
    if (uniqueRequest != 0L) {
        val somedayTaskReminderId = 1001
        // Runs first because the request code is the type; without it, an alarm armed under one
        // type would keep firing after switching to another.
        cancelSomedayReminder(context)
        val time = Calendar.getInstance(Locale.US)
        val selectedTime = Calendar.getInstance(Locale.US)
        selectedTime.timeInMillis = uniqueRequest
        // Seconds and milliseconds keep the current clock's values, so the alarm fires at the
        // current second within the chosen minute.
        time[Calendar.HOUR_OF_DAY] = selectedTime[Calendar.HOUR_OF_DAY]
        time[Calendar.MINUTE] = selectedTime[Calendar.MINUTE]
        val alarmTime = when (typeReminder) {
            1002 -> {
                // The check uses a one-minute margin. Example: at 10:00, a chosen 09:30 is already
                // past, so the alarm moves to 09:30 tomorrow.
                if (time.timeInMillis < System.currentTimeMillis() + 60000L) {
                    time.add(Calendar.DATE, 1)
                }
                time.timeInMillis
            }
            1003 -> {
                // With Locale.US the week starts on Sunday. Setting the weekday moves within the
                // current week, and a day already passed moves one week on.
                time[Calendar.DAY_OF_WEEK] = selectedTime[Calendar.DAY_OF_WEEK]
                if (time.timeInMillis < System.currentTimeMillis() + 60000L) {
                    time.add(Calendar.WEEK_OF_YEAR, 1)
                }
                time.timeInMillis
            }
            else -> {
                // The Calendar is lenient, so a day past the month's end rolls forward: day 31 in
                // a 30-day month becomes the 1st of the next month.
                time[Calendar.DAY_OF_MONTH] = selectedTime[Calendar.DAY_OF_MONTH]
                if (time.timeInMillis < System.currentTimeMillis() + 60000L) {
                    time.add(Calendar.MONTH, 1)
                }
                time.timeInMillis
            }
        }
        CrashReporter.log(AppUtils.formatDateTime(alarmTime))
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", true)
        // No action is set and the request code is the type, which is why cancelSomedayReminder
        // must try all three types.
        val pi = PendingIntent.getBroadcast(context, typeReminder, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val db = getDatabaseHelper()
        setExactAlarm(context, pi, alarmTime)
        val sqlDB = db.writableDatabase
        CrashReporter.log(typeReminder, alarmTime)
        val values = ContentValues()
        values.put("alarmId", somedayTaskReminderId)
        values.put("typeReminder", typeReminder)
        values.put("alarmTime", alarmTime)
        try {
            // Updates the row with alarmId 1001 if it exists and inserts only when none was
            // changed. An exception here is swallowed, and the ActiveAlarm row below is saved
            // anyway.
            val rowsAffected = sqlDB.update("somedayReminderDb", values, "alarmId = $somedayTaskReminderId", null)
            if (rowsAffected == 0) {
                sqlDB.insertWithOnConflict("somedayReminderDb", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
        } catch (e: Exception) {
        }
        // Saved with type 1002 to 1004, which makes rescheduleAllAlarms route this row back to
        // this method.
        db.saveActiveAlarm(ActiveAlarm(
            somedayTaskReminderId.toLong(),
            typeReminder,
            alarmTime
        ))
    } else {
        cancelSomedayReminder(context)
    }
}

/**
 * The review reminder's alarm has its type (1002 to 1004) as request code and no action, so each
 * of the three is cancelled; its stored row, alarm id 1001, is dropped too.
 */
@JvmStatic
fun cancelSomedayReminder(context: Context) {
    // The intent carries no extras. Extras are not part of PendingIntent matching, so it still
    // matches the one scheduleSomedayReminder armed.
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Cancelling a request code that has no alarm has no effect, so trying all three types is
    // harmless.
    for (typeReminder in 1002..1004) {
        am.cancel(PendingIntent.getBroadcast(context, typeReminder, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
    getDatabaseHelper().deleteActiveAlarm(1001L)
}

/**
 * Type 301 marks task reminders for rescheduleAllAlarms. The action is the task id, as cancelAlarm
 * builds it, so deleting or editing a task cancels this alarm.
 */
@JvmStatic
fun scheduleTaskReminder(context: Context, taskId: Long, alarmTime: Long) {
    // A time of 0 only deletes the saved row for this task id.
    CrashReporter.log()
    if (alarmTime != 0L) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = taskId.toString()
        intent.putExtra("INTENT_EXTRA_TASK_ID", taskId)
        // The request code keeps only the low 32 bits of the task id, but the action holds the
        // full id, so two tasks that share low bits still get distinct PendingIntents.
        val pi = PendingIntent.getBroadcast(context, taskId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        setExactAlarm(context, pi, alarmTime)
        val db = getDatabaseHelper()
        db.saveActiveAlarm(ActiveAlarm(
            taskId,
            301,
            alarmTime
        ))
    } else {
        val db = getDatabaseHelper()
        db.deleteActiveAlarm(taskId)
    }
}

/**
 * Returns false while the preference has never been written.
 */
@JvmStatic
fun shouldShowNewThemeRewards(): Boolean {
    val prefs = AppUtils.getPreferences(com.bumptech.glide.c.c())
    return prefs.getBoolean("SHOW_NEW_THEME_REWARDS", false)
}

/**
 * Looks up EnumOrdinals.ordinalOf for the value and returns ordinals 0 to 5 unchanged. Any other
 * ordinal throws, with the message built from TextBuilder.nameOf.
 */
@JvmStatic
fun convertWorkResult(value: Int): Int {
    return when (EnumOrdinals.ordinalOf(value)) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw IllegalArgumentException("Could not convert ${TextBuilder.nameOf(value)} to int")
    }
}

/**
 * Synchronized on this object. Finds or creates a thread group named "dynamiteLoader" under the
 * main thread's group, finds or starts a thread named "GmsDynamite" in it, and returns that
 * thread's context class loader. A null result is not treated as cached, so the next call reads
 * the loader again.
 */
@JvmStatic
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread = dynamiteThread
        var contextClassLoader: ClassLoader? = null
        if (thread == null) {
            val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
            if (mainThreadGroup == null) {
                thread = null
            } else {
                // Locks on the Void class object rather than this object's monitor, so any code
                // locking that same class object is kept out while threads are searched and
                // created.
                thread = synchronized(Void::class.java) {
                    var localThread: Thread? = null
                    try {
                        // The arrays are sized from the active-count estimates, and the loops
                        // visit only that many slots.
                        val activeGroupCount = mainThreadGroup.activeGroupCount()
                        val threadGroups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                        mainThreadGroup.enumerate(threadGroups)
                        var innerThreadGroup: ThreadGroup? = null
                        for (i in 0 until activeGroupCount) {
                            val group = threadGroups[i]
                            if ("dynamiteLoader" == group!!.name) {
                                innerThreadGroup = group
                                break
                            }
                        }
                        if (innerThreadGroup == null) {
                            innerThreadGroup = ThreadGroup(mainThreadGroup, "dynamiteLoader")
                        }
                        val activeCount = innerThreadGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(activeCount)
                        innerThreadGroup.enumerate(threads)
                        for (i in 0 until activeCount) {
                            val candidate = threads[i]
                            if ("GmsDynamite" == candidate!!.name) {
                                localThread = candidate
                                break
                            }
                        }
                        if (localThread == null) {
                            val newThread = DynamiteLoaderThread(innerThreadGroup, "GmsDynamite")
                            localThread = newThread
                            // A new thread starts with a null context class loader, so the read
                            // below returns whatever loader has been set on it by then.
                            newThread.contextClassLoader = null
                            newThread.start()
                        }
                    } catch (securityException: SecurityException) {
                        val message = securityException.message
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup $message")
                    }
                    localThread
                }
            }
            // Stored even when null, for example when the main thread has no group, so the next
            // call searches again.
            dynamiteThread = thread
        }
        if (thread != null) {
            synchronized(thread) {
                try {
                    contextClassLoader = dynamiteThread!!.contextClassLoader
                } catch (securityException: SecurityException) {
                    val message = securityException.message
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader $message")
                }
            }
        }
        // A null here keeps the check at the top true, so the next call repeats the thread lookup
        // and read.
        dynamiteClassLoader = contextClassLoader
    }
    return dynamiteClassLoader
}

/**
 * Escapes bytes as in C. Double quote, apostrophe and backslash get a backslash, codes 7 to 13 get
 * letter escapes, printable ASCII 32 to 126 is copied, and everything else becomes a three-digit
 * octal escape.
 */
@JvmStatic
fun escapeByteString(bytes: m_2): String {
    val stringBuilder = StringBuilder(bytes.k())
    for (i in 0 until bytes.k()) {
        // Masking with 255 turns a signed byte into 0 to 255, so a byte of -56 is handled as 200.
        val byte: Int = (bytes.f(i)).toInt() and 255
        if (byte == 34) {
            stringBuilder.append("\\\"")
        } else if (byte == 39) {
            stringBuilder.append("\\'")
        } else if (byte != 92) {
            when (byte) {
                7 -> stringBuilder.append("\\a")
                8 -> stringBuilder.append("\\b")
                9 -> stringBuilder.append("\\t")
                10 -> stringBuilder.append("\\n")
                11 -> stringBuilder.append("\\v")
                12 -> stringBuilder.append("\\f")
                13 -> stringBuilder.append("\\r")

                else -> if (byte >= 32 && byte <= 126) {
                    stringBuilder.append(byte.toChar())
                } else {
                    // Octal digits are taken from bit groups 7 to 6, 5 to 3 and 2 to 0. Example:
                    // 200 gives 3, 1 and 0, so the output is \310.
                    stringBuilder.append('\\')
                    stringBuilder.append((((byte ushr 6) and 3) + 48).toChar())
                    stringBuilder.append((((byte ushr 3) and 7) + 48).toChar())
                    stringBuilder.append(((byte and 7) + 48).toChar())
                }
            }
        } else {
            stringBuilder.append("\\\\")
        }
    }
    return stringBuilder.toString()
}

/**
 * Reads a Java serialization stream that holds an int count followed by that many pairs of a UTF
 * string and a boolean. Null input gives an empty list. An IOException, including a stream that
 * ends early, is printed and the entries read so far are returned. A count of zero or less reads
 * no entries.
 */
@JvmStatic
fun deserializeUris(uri: ByteArray?): UriList {
    val uris = UriList()
    if (uri == null) {
        return uris
    }
    var `in`: ObjectInputStream? = null
    val is_ = ByteArrayInputStream(uri)
    try {
        // The ObjectInputStream constructor reads the stream header, so bytes that are not a
        // serialization stream fail here and an empty list is returned.
        `in` = ObjectInputStream(is_)
        val count = `in`.readInt()
        var i = count
        while (i > 0) {
            uris.entries.add(UriEntry(
                Uri.parse(`in`.readUTF()),
                `in`.readBoolean()
            ))
            --i
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        if (`in` != null) {
            try {
                `in`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            is_.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return uris
}

/**
 * Builds the same action, request code and receiver as scheduleReminderAlarm, so it cancels the
 * alarm armed for that id. Any exception is reported through CrashReporter.logFailure and not
 * rethrown. The saved row stays in place.
 */
@JvmStatic
fun cancelAlarm(context: Context, uniqueRequest: Int) {
    try {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = uniqueRequest.toString()
        intent.putExtra("INTENT_EXTRA_ALARM_ID", uniqueRequest)
        val pendingIntent = PendingIntent.getBroadcast(context, uniqueRequest, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        am.cancel(pendingIntent)
    } catch (e: Exception) {
        CrashReporter.logFailure()
    }
}

/**
 * Cancels the system alarm and deletes the saved row, so rescheduleAllAlarms will not re-arm this
 * id.
 */
@JvmStatic
fun cancelReminder(context: Context, uniqueId: Int) {
    cancelAlarm(context, uniqueId)
    val db = getDatabaseHelper()
    db.deleteActiveAlarm(uniqueId.toLong())
}

/**
 * Accepts radixes 2 to 36, Character's limits. Anything else makes require throw
 * IllegalArgumentException with the range in the message.
 */
@JvmStatic
fun checkRadix(radix: Int) {
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
        "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
    }
}

/**
 * Builds a graph of components keyed by provided interface and a flag, then runs a topological
 * sort. It throws IllegalArgumentException when two type-0 components provide the same key, and
 * DependencyCycleException when the sort cannot remove every component.
 */
@JvmStatic
fun validateComponentGraph(components: ArrayList<Component>) {
    val componentCount = components.size
    val providers = HashMap<Any, Any>(componentCount)

    for (component in components) {
        val node = ComponentNode(component)
        for (interface_ in component.providedInterfaces) {
            val clazz = interface_ as Class<*>
            val isDep = component.type == 0
            // Type-0 components are keyed with flag false and all other types with flag true, so
            // the two kinds never share a provider set.
            val key = DependencyKey(clazz, !isDep)

            if (!providers.containsKey(key)) {
                providers[key] = HashSet<Any>()
            }

            val currentProviders = providers[key] as MutableSet<ComponentNode>
            // Only a type-0 component may not join a set that already has a provider; other types
            // can stack on one key.
            if (currentProviders.isNotEmpty() && isDep) {
                throw IllegalArgumentException("Multiple components provide $clazz.")
            }

            // A component's single node goes into the set of every interface it provides.
            currentProviders.add(node)
        }
    }

    for (providerSet in providers.values) {
        for (node in providerSet as MutableSet<ComponentNode>) {
            for (dep in node.component.dependencies) {
                // Only dependencies with injection 0 become edges. A dependency of type 2 looks up
                // the flag-true providers, any other type the flag-false ones. A key with no
                // providers adds no edge and raises no error.
                if (dep.injection == 0) {
                    val dependents = providers[DependencyKey(dep.anInterface, dep.type == 2)]
                    if (dependents != null) {
                        for (provider in dependents as MutableSet<ComponentNode>) {
                            node.dependencies.add(provider)
                            provider.dependents.add(node)
                        }
                    }
                }
            }
        }
    }

    val allNodes = HashSet<ComponentNode>()
    for (ns in providers.values) {
        allNodes.addAll(ns as MutableSet<ComponentNode>)
    }

    // The sort starts from nodes that no other node depends on.
    val noInComponents = HashSet<ComponentNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            noInComponents.add(node)
        }
    }

    // Each node taken out is counted and then removed from the dependents of everything it uses. A
    // dependency whose last dependent is removed becomes ready. Nodes on a cycle never reach zero
    // dependents, so they are never counted.
    var reviewed = 0
    while (noInComponents.isNotEmpty()) {
        val node = noInComponents.iterator().next()
        noInComponents.remove(node)
        reviewed++

        for (dep in node.dependencies) {
            dep.dependents.remove(node)
            if (dep.dependents.isEmpty()) {
                noInComponents.add(dep)
            }
        }
    }

    // Example: if A depends on B and B depends on A, both have dependents, nothing is ready, the
    // count stays 0 against 2, and the exception lists both components.
    if (reviewed != components.size) {
        val cyclePath = ArrayList<Any>()
        for (node in allNodes) {
            // Only nodes that still have edges in both directions are reported.
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cyclePath.add(node.component)
            }
        }

        throw DependencyCycleException("Dependency cycle detected: ${cyclePath.toTypedArray().contentToString()}")
    }
}

/**
 * On API 28 and up it returns false at once. Below that, it keeps per-view state in a tag and
 * returns true when a view was registered for this key code, even if that view is gone, detached
 * or none of its listeners handled the event.
 */
@JvmStatic
fun handleUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
    if (Build.VERSION.SDK_INT >= 28) {
        return false
    }

    var unhandledKeyEventManager = v.getTag(CoreIds.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
    if (unhandledKeyEventManager == null) {
        unhandledKeyEventManager = UnhandledKeyEventManager()
        unhandledKeyEventManager.trackedViews = null
        unhandledKeyEventManager.capturedKeys = null
        unhandledKeyEventManager.lastKeyEvent = null
        v.setTag(CoreIds.tag_unhandled_key_event_manager, unhandledKeyEventManager)
    }
    // The same event object seen twice is compared by identity and returns false the second time.
    if (unhandledKeyEventManager.lastKeyEvent?.get() === event) {
        return false
    }

    unhandledKeyEventManager.lastKeyEvent = WeakReference(event)
    var listeners: WeakReference<View>? = null
    if (unhandledKeyEventManager.capturedKeys == null) {
        unhandledKeyEventManager.capturedKeys = SparseArray()
    }

    val viewsByKey = unhandledKeyEventManager.capturedKeys!!
    // On key up the captured entry is read and removed, so a key code stays captured until its up
    // event. Other actions only read the entry.
    val isUnhandled = event.action == KeyEvent.ACTION_UP
    if (isUnhandled) {
        val key = event.keyCode
        val index = viewsByKey.indexOfKey(key)
        when {
            index >= 0 -> {
                listeners = viewsByKey.valueAt(index)

                viewsByKey.removeAt(index)
            }
        }
    }

    if (listeners == null) {
        listeners = viewsByKey[event.keyCode]
    }

    if (listeners != null) {
        val viewWeakReference = listeners.get()
        if (viewWeakReference != null) {
            // Listeners are asked only while the captured view is attached to a window.
            if (AttachState.isAttachedToWindow(viewWeakReference)) {
                val unhandledKeyListeners = viewWeakReference.getTag(CoreIds.tag_unhandled_key_listeners) as ArrayList<*>?

                if (unhandledKeyListeners != null) {
                    val lastIndex = unhandledKeyListeners.size - 1
                    if (lastIndex >= 0) {
                        // The last registered listener is asked first; the first that handles the key stops the rest.
                        for (i in lastIndex downTo 0) {
                            if ((unhandledKeyListeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(viewWeakReference, event)) break
                        }
                    }
                }
            }
        }
        // Returns true whenever an entry existed, whether or not a listener handled the event.
        return true
    }
    return false
}

/**
 * A null component gives false, and on API 28 and up the component handles the event directly.
 * Below that, activities and dialogs run a manual chain in which the first handler that returns
 * true ends dispatch. Any other window callback tries the view's unhandled-key dispatch and then
 * the component.
 */
@JvmStatic
fun dispatchKeyEventCompat(component: KeyDispatchComponent?, v: View?, w: Window.Callback?, event: KeyEvent): Boolean {
    var v1 = v
    if (component == null) {
        return false
    }

    if (Build.VERSION.SDK_INT >= 28) {
        return component.dispatchKeyEvent(event)
    }

    if (w is Activity) {
        val activity = w
        // onUserInteraction is called before any handler sees the key.
        activity.onUserInteraction()
        val window = activity.window
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = activity.actionBar
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                var isHandled = false
                // The method lookup happens once and its result, found or not, is kept in the
                // fields. An exception from invoking it leaves the key unhandled at this step.
                if (!menuKeyEventMethodFetched) {
                    try {
                        menuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                    } catch (ignored: NoSuchMethodException) {
                    }
                    menuKeyEventMethodFetched = true
                }
                val onMenuKeyEventMethod = menuKeyEventMethod
                if (onMenuKeyEventMethod != null) {
                    try {
                        val result = onMenuKeyEventMethod.invoke(actionBar, event)
                        if (result != null) {
                            isHandled = result as Boolean
                        }
                    } catch (ignored: IllegalAccessException) {
                    } catch (ignored: InvocationTargetException) {
                    }
                }
                if (isHandled) {
                    return true
                }
            }
        }
        // The window's own view tree gets the key before the unhandled-key listeners and the
        // activity's key callbacks.
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        var view = window.decorView
        if (ViewTags.dispatchUnhandledKey(view, event)) {
            return true
        }
        val state = view?.keyDispatcherState
        // KeyEvent.dispatch calls the activity's onKeyDown, onKeyUp and related callbacks, using
        // the decor view's dispatcher state to track long presses.
        return event.dispatch(activity, state, activity)
    }

    if (w is Dialog) {
        val dialog = w
        if (!dialogKeyListenerFieldFetched) {
            try {
                // The private field is read by reflection after setAccessible. A missing field
                // skips the dialog's key-listener step.
                dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogKeyListenerField!!.isAccessible = true
            } catch (ignored: NoSuchFieldException) {
            }
            dialogKeyListenerFieldFetched = true
        }
        val onKeyListenerField = dialogKeyListenerField
        var onKeyListener: DialogInterface.OnKeyListener? = null
        if (onKeyListenerField != null) {
            onKeyListener = try {
                onKeyListenerField[dialog] as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        }
        // The dialog's own OnKeyListener gets the key first, before its window.
        if (onKeyListener != null && onKeyListener.onKey(dialog, event.keyCode, event)) {
            return true
        }
        // The !! throws when the dialog has no window.
        val window = dialog.window!!
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val view = window.decorView
        return if (ViewTags.dispatchUnhandledKey(view, event)) {
            true
        } else event.dispatch(dialog, if (view != null) view.keyDispatcherState else null, dialog)
    }

    if (v1 != null) {
        if (ViewTags.dispatchUnhandledKey(v1, event)) {
            return true
        }
    }
    return component.dispatchKeyEvent(event)
}

/**
 * Both null gives true through the identity check. Null against a non-null value gives false, and
 * otherwise equals decides.
 */
@JvmStatic
fun objectsEqual(a: Any?, b: Any?): Boolean {
    return a === b || a != null && a == b
}

/**
 * Type 0 depends on the app theme index, with four cases and a fallback. Types 1 to 48 and 50 each
 * have a fixed id. Type 49 and every unknown type fall to the else value.
 */
@JvmStatic
fun getIconResId(mContext: Context, typeReminder: Int): Int {
    return when (typeReminder) {
        0 -> {
            when (AppUtils.getThemeIndex(mContext)) {
                0 -> 2131100284
                1 -> 2131099687
                2 -> 2131100325
                3 -> 2131099730
                else -> 2131100281
            }
        }
        1 -> 2131231162
        2 -> 2131231171
        3 -> 2131231174
        4 -> 2131231164
        5 -> 2131231161
        6 -> 2131231173
        7 -> 2131231172
        8 -> 2131231160
        9 -> 2131231168
        10 -> 2131230936
        11 -> 2131231169
        12 -> 2131231091
        13 -> 2131231181
        14 -> 2131231180
        15 -> 2131231136
        16 -> 2131231147
        17 -> 2131231153
        18 -> 2131231154
        19 -> 2131231155
        20 -> 2131231156
        21 -> 2131231157
        22 -> 2131231158
        23 -> 2131231159
        24 -> 2131231152
        25 -> 2131231138
        26 -> 2131231139
        27 -> 2131231140
        28 -> 2131231141
        29 -> 2131231142
        30 -> 2131231143
        31 -> 2131231144
        32 -> 2131231145
        33 -> 2131231146
        34 -> 2131231148
        35 -> 2131231149
        36 -> 2131231150
        37 -> 2131231151
        38 -> 2131231137
        39 -> 2131231124
        40 -> 2131231128
        41 -> 2131231129
        42 -> 2131231130
        43 -> 2131231131
        44 -> 2131231132
        45 -> 2131231133
        46 -> 2131231134
        47 -> 2131231135
        48 -> 2131231125
        50 -> 2131231127
        else -> 2131231126
    }
}

/**
 * Returns a resolved color int, not a resource id, for app theme indices 0 to 3, and the fallback
 * color for any other index.
 */
@JvmStatic
fun getDefaultFontColor(mContext: Context): Int {
    return when (AppUtils.getThemeIndex(mContext)) {
        0 -> ColorUtils.getColor(mContext, 2131100285)
        1 -> ColorUtils.getColor(mContext, 2131099688)
        2 -> ColorUtils.getColor(mContext, 2131100326)
        3 -> ColorUtils.getColor(mContext, 2131099724)
        else -> ColorUtils.getColor(mContext, 2131100287)
    }
}

/**
 * Looks in the cache first. An entry is reused only when its configuration equals the current one
 * and its theme hash matches, with 0 used for a null theme; a stale entry is removed. On a miss,
 * an XML color state list is inflated and cached. A plain color or a failed inflation goes to
 * ColorStateListLoader.load, which is not cached here.
 */
@JvmStatic
fun loadColorStateList(context: Context, id: Int): ColorStateList? {
    val resources = context.resources
    val theme = context.theme
    val cacheKey = CacheKey(resources, theme)
    var result: ColorStateList? = synchronized(ColorStateListCache.lock) {
        val entries = ColorStateListCache.cache[cacheKey]
        if (entries != null && entries.size() > 0) {
            val entry = entries[id]
            if (entry != null) {
                if (entry.configuration == resources.configuration
                    && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                    return@synchronized entry.value
                }
                entries.remove(id)
            }
        }
        null
    }
    if (result == null) {
        val threadLocal = ColorStateListCache.typedValue
        // The TypedValue is one per thread and reused, so resolving never allocates after a
        // thread's first call.
        var value = threadLocal.get()
        if (value == null) {
            value = TypedValue()
            threadLocal.set(value)
        }
        resources.getValue(id, value, true)
        var inflated: ColorStateList? = null
        // The type range from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT means a literal color
        // rather than an XML file, so inflation is skipped.
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            val parser = resources.getXml(id)
            try {
                inflated = ColorStateListInflater.inflate(resources, parser, theme)
            } catch (ignored: Exception) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", ignored)
            }
        }
        if (inflated != null) {
            // A second lock section is used, so no lock is held while inflating. If two threads
            // miss at once, both inflate, and SparseArray.append replaces an existing key.
            synchronized(ColorStateListCache.lock) {
                val cache = ColorStateListCache.cache
                var entries = cache[cacheKey]
                if (entries == null) {
                    entries = SparseArray()
                    cache[cacheKey] = entries
                }
                entries.append(id, CacheEntry(inflated, cacheKey.resources.configuration, theme))
                result = inflated
            }
        } else {
            result = ColorStateListLoader.load(resources, id, theme)
        }
    }
    return result
}

/**
 * Android resource ids carry the package in their top byte, so an id of 16777215 or less has
 * package 0 and is returned as its number. A lookup failure also returns the number.
 */
@JvmStatic
fun getResourceNameSafe(context: Context, resId: Int): String {
    return if (resId <= 16777215) {
        resId.toString()
    } else {
        try {
            context.resources.getResourceName(resId)
        } catch (ignored: Resources.NotFoundException) {
            resId.toString()
        }
    }
}

/**
 * Resolves the id through the shared DrawableManager instance rather than the context directly.
 */
@JvmStatic
fun getDrawable(context: Context, resId: Int): Drawable? {
    return DrawableManager.get().getDrawable(context, resId)
}

/**
 * Several indices share one resource, for example 4 and 3001. Any index not listed returns the
 * else value.
 */
@JvmStatic
fun getBackgroundDrawableRes(index: Int): Int {
    return when (index) {
        1 -> 2131231054
        2 -> 2131230889
        3 -> 2131231176
        4, 3001 -> 2131230886
        5 -> 2131230888
        6 -> 2131230883
        7 -> 2131230890
        8 -> 2131230849
        9 -> 2131230850
        10, 120 -> 2131231090
        11 -> 2131230957
        12, 118, 3005, 3006 -> 2131230817
        13, 3007 -> 2131231182
        99 -> 2131230813
        100, 105 -> 2131230823
        104, 106 -> 2131230820
        107, 3008 -> 2131230822
        108, 3011 -> 2131230812
        109, 3009 -> 2131230818
        110, 3010 -> 2131230825
        111, 3012 -> 2131230815
        112, 3016 -> 2131230821
        113, 3013 -> 2131230810
        114, 3017 -> 2131230826
        115, 3018 -> 2131230827
        116, 3019 -> 2131230819
        117, 3020 -> 2131230814
        119, 3022 -> 2131230846
        3002 -> 2131231175
        3003 -> 2131230944
        3004 -> 2131230937
        3021 -> 2131230824
        else -> 2131100281
    }
}

/**
 * Returns an icon for the same drawable on every call.
 */
@JvmStatic
fun createIcon(context: Context): Icon {
    return Icon.createWithResource(context, R.drawable.ic_paris)
}

/**
 * Counts background indices that are enabled for random rotation, or all of them when forceAll is
 * true. Index 1001 counts only when the file at the stored own-background path exists, even with
 * forceAll. Index 3 counts only on large screens. Example: forceAll on a small screen with that
 * file present gives 51, namely 1001, 0 to 2 and 4 to 50.
 */
@JvmStatic
fun countAvailableBackgrounds(context: Context, forceAll: Boolean): Int {
    val availableBackgrounds = mutableListOf<Int>()
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 1001)) {
        val uri = AppUtils.getStringPref(context, "PREFERENCES_OWN_BACKGROUND", "")
        if (File(uri).exists()) availableBackgrounds.add(1001)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 0)) {
        availableBackgrounds.add(0)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 1)) {
        availableBackgrounds.add(1)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 2)) {
        availableBackgrounds.add(2)
    }
    if (context.resources.getBoolean(R.bool.large_screen)) {
        if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 3)) {
            availableBackgrounds.add(3)
        }
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 4)) {
        availableBackgrounds.add(4)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 5)) {
        availableBackgrounds.add(5)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 6)) {
        availableBackgrounds.add(6)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 7)) {
        availableBackgrounds.add(7)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 8)) {
        availableBackgrounds.add(8)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 9)) {
        availableBackgrounds.add(9)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 10)) {
        availableBackgrounds.add(10)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 11)) {
        availableBackgrounds.add(11)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 12)) {
        availableBackgrounds.add(12)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 13)) {
        availableBackgrounds.add(13)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 14)) {
        availableBackgrounds.add(14)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 15)) {
        availableBackgrounds.add(15)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 16)) {
        availableBackgrounds.add(16)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 17)) {
        availableBackgrounds.add(17)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 18)) {
        availableBackgrounds.add(18)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 19)) {
        availableBackgrounds.add(19)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 20)) {
        availableBackgrounds.add(20)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 21)) {
        availableBackgrounds.add(21)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 22)) {
        availableBackgrounds.add(22)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 23)) {
        availableBackgrounds.add(23)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 24)) {
        availableBackgrounds.add(24)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 25)) {
        availableBackgrounds.add(25)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 26)) {
        availableBackgrounds.add(26)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 27)) {
        availableBackgrounds.add(27)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 28)) {
        availableBackgrounds.add(28)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 29)) {
        availableBackgrounds.add(29)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 30)) {
        availableBackgrounds.add(30)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 31)) {
        availableBackgrounds.add(31)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 32)) {
        availableBackgrounds.add(32)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 33)) {
        availableBackgrounds.add(33)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 34)) {
        availableBackgrounds.add(34)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 35)) {
        availableBackgrounds.add(35)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 36)) {
        availableBackgrounds.add(36)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 37)) {
        availableBackgrounds.add(37)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 38)) {
        availableBackgrounds.add(38)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 39)) {
        availableBackgrounds.add(39)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 40)) {
        availableBackgrounds.add(40)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 41)) {
        availableBackgrounds.add(41)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 42)) {
        availableBackgrounds.add(42)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 43)) {
        availableBackgrounds.add(43)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 44)) {
        availableBackgrounds.add(44)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 45)) {
        availableBackgrounds.add(45)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 46)) {
        availableBackgrounds.add(46)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 47)) {
        availableBackgrounds.add(47)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 48)) {
        availableBackgrounds.add(48)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 49)) {
        availableBackgrounds.add(49)
    }
    if (forceAll || AppUtils.isRandomBackgroundThemeEnabled(context, 50)) {
        availableBackgrounds.add(50)
    }
    CrashReporter.log(availableBackgrounds.size)
    return availableBackgrounds.size
}

/**
 * Returns a color resource id, not a color. App theme 0, theme index 3 and every other index share
 * the fallback id.
 */
@JvmStatic
fun getTextColorRes(mContext: Context): Int {
    return when (AppUtils.getThemeIndex(mContext)) {
        0 -> 2131100281
        1 -> 2131099685
        2 -> 2131100323
        else -> 2131100281
    }
}

/**
 * Maps 0-based values to codes that start at 1; any other value throws.
 */
@JvmStatic
fun toBackoffPolicy(i: Int): Int {
    return when (i) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
    }
}

/**
 * Index 5 maps to 6 only on API 30 and up and throws below that, as does any value outside 0 to 5.
 */
@JvmStatic
fun toNetworkType(i: Int): Int {
    return when (i) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> if (Build.VERSION.SDK_INT >= 30) {
            6
        } else {
            throw IllegalArgumentException("Could not convert $i to NetworkType")
        }
        else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
    }
}

@JvmStatic
fun toOutOfQuotaPolicy(i: Int): Int {
    return when (i) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
    }
}

/**
 * Maps 0 to 5 onto 1 to 6; anything else throws.
 */
@JvmStatic
fun toWorkState(i: Int): Int {
    return when (i) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException("Could not convert $i to State")
    }
}

/**
 * Premium users and users on the old background list have nothing locked. The own background 1001
 * and indices 0 to 17 are free. Example: a non-premium user on the new list asking for index 20
 * gets true.
 */
@JvmStatic
fun isLocked(mContext: Context, index: Int): Boolean {
    return when {
        AppUtils.isPremium(mContext) -> false
        AppUtils.isOldLockedBackground(mContext) -> false
        index == 1001 -> false
        else -> when (index) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> false
            else -> true
        }
    }
}

/**
 * True only for a non-null URI with the content scheme and the media store authority.
 */
@JvmStatic
fun isMediaUri(uri: Uri?): Boolean {
    return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
}

/**
 * Despite its name, allowWhileIdle holds whether exact alarms are allowed. On API 31 and up that
 * depends on the exact-alarm permission; below 31 it is always true. Without permission, a plain
 * set is used, which the system may delay. Both calls use RTC_WAKEUP, so alarmTime is wall-clock
 * milliseconds and the device wakes when the alarm fires.
 */
@JvmStatic
fun setExactAlarm(context: Context, pi: PendingIntent, alarmTime: Long) {
    val sdk = Build.VERSION.SDK_INT
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val allowWhileIdle = if (sdk >= Build.VERSION_CODES.S) am.canScheduleExactAlarms() else true
    if (allowWhileIdle) {
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pi)
    } else {
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi)
    }
}

/**
 * Does nothing while reminders are disabled. Otherwise it re-arms every saved row by type: 301 for
 * tasks, 1002 to 1004 for the review reminder, and anything else for numbered reminders. The
 * schedule methods rewrite the rows, so a list read once is enough.
 */
@JvmStatic
fun rescheduleAllAlarms(context: Context) {
    if (!AppUtils.isRemindersEnabled(context)) {
        CrashReporter.log()
        return
    }
    val alarmList = getDatabaseHelper().getActiveAlarms()
    CrashReporter.log(alarmList.size)
    for (alarm in alarmList) {
        CrashReporter.log(alarm.type, alarm.id)
        val type = alarm.type
        val time = alarm.alarmTime
        if (type == 301) {
            // A task whose time has passed is shown as a notification now instead of being
            // scheduled.
            if (time < System.currentTimeMillis()) {
                PermissionChecker.showTaskNotification(context, alarm.id)
            } else {
                scheduleTaskReminder(context, alarm.id, time)
            }
        } else if (type == 1002 || type == 1003 || type == 1004) {
            if (time < System.currentTimeMillis()) {
                PermissionChecker.showSomedayTasksReminder(context, alarm.id.toInt())
                // scheduleSomedayReminder uses only the hour, minute and day fields of this past
                // time, so it still arms the next future occurrence.
                scheduleSomedayReminder(context, alarm.type, time)
            } else {
                scheduleSomedayReminder(context, alarm.type, time)
            }
        } else when (type) {
            // For these types, the saved reminder's hour and minute are passed only when
            // getDayDifference is not positive. A positive difference, or a missing reminder,
            // passes -1 for both.
            3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 -> {
                val reminder = getDatabaseHelper().getItemById(alarm.id.toInt())
                if (reminder != null) {
                    val daysOfWeek = AppUtils.getDayDifference(reminder)
                    CrashReporter.log(daysOfWeek, reminder.hour, reminder.minute)
                    if (AppUtils.getDayDifference(reminder) > 0) {
                        scheduleReminderAlarm(context, alarm.id.toInt(), false, -1, -1)
                    } else {
                        scheduleReminderAlarm(context, alarm.id.toInt(), false, reminder.hour, reminder.minute)
                    }
                } else {
                    scheduleReminderAlarm(context, alarm.id.toInt(), false, -1, -1)
                }
            }

            else -> scheduleReminderAlarm(context, alarm.id.toInt(), false, -1, -1)
        }
    }
}

/**
 * Compares before writing, so a value that already matches leaves the button untouched.
 */
@JvmStatic
fun setCheckedSafely(button: CompoundButton, isChecked: Boolean) {
    if (button.isChecked != isChecked) {
        button.isChecked = isChecked
    }
}

// The names other screens call these helpers by.

@JvmStatic
fun scheduleAlarm(context: Context, reminderId: Int, showAtBoot: Boolean, hour: Int, minute: Int): Long = scheduleReminderAlarm(context, reminderId, showAtBoot, hour, minute)

@JvmStatic
fun scheduleReminder(context: Context, reminderId: Int, showAtBoot: Boolean, hour: Int, minute: Int): Long = scheduleReminderAlarm(context, reminderId, showAtBoot, hour, minute)

/**
 * These overloads differ in parameter types and count. A Long task id with a Long time goes to
 * task reminders, an Int type with a Long time to the review reminder, and the five-argument form
 * to numbered reminders.
 */
@JvmStatic
fun scheduleAlarm(context: Context, taskId: Long, alarmTime: Long) = scheduleTaskReminder(context, taskId, alarmTime)

@JvmStatic
fun scheduleReminder(context: Context, typeReminder: Int, time: Long) = scheduleSomedayReminder(context, typeReminder, time)

@JvmStatic
fun cancel(context: Context, uniqueRequest: Int) = cancelAlarm(context, uniqueRequest)

@JvmStatic
fun applyFont(context: Context, textView: TextView, isBold: Boolean) = applyFontStyle(context, textView, isBold)

@JvmStatic
fun applyStyle(context: Context, textView: TextView, isBold: Boolean) = applyFontStyle(context, textView, isBold)

@JvmStatic
fun applyCustomFont(context: Context, textView: TextView, isBold: Boolean) = applyFontStyle(context, textView, isBold)

@JvmStatic
fun applyThemeFont(context: Context, textView: TextView, theme: Int) = applyThemeTextStyle(context, textView, theme)

@JvmStatic
fun applyFontWithBackground(context: Context, textView: TextView, theme: Int) = applyThemeTextStyle(context, textView, theme)

@JvmStatic
fun getTextColor(context: Context): Int = getDefaultFontColor(context)

@JvmStatic
fun getThemeColorRes(context: Context): Int = getTextColorRes(context)

@JvmStatic
fun getThemeCount(context: Context, forceAll: Boolean): Int = countAvailableBackgrounds(context, forceAll)

/**
 * Returns the lock state from isLocked.
 */
@JvmStatic
fun isBackgroundLocked(context: Context, index: Int): Boolean = isLocked(context, index)

@JvmStatic
fun isBackgroundSetItem(context: Context, index: Int): Boolean = isLocked(context, index)

/**
 * This two-argument overload returns getIconResId's result, while the one-argument
 * getBackgroundDrawableRes uses the background table. The compiler picks between them by whether a
 * Context is passed.
 */
@JvmStatic
fun getBackgroundDrawableRes(context: Context, index: Int): Int = getIconResId(context, index)

@JvmStatic
fun getThemeBackground(context: Context, index: Int): Int = getIconResId(context, index)

@JvmStatic
fun getBackgroundResource(context: Context, index: Int): Int = getIconResId(context, index)

/**
 * Returns the same id as the one-argument getBackgroundDrawableRes for the given index.
 */
@JvmStatic
fun getIconResource(type: Int): Int = getBackgroundDrawableRes(type)

@JvmStatic
fun getChallengeImage(type: Int): Int = getBackgroundDrawableRes(type)

@JvmStatic
fun getThemeImageRes(type: Int): Int = getBackgroundDrawableRes(type)

@JvmStatic
fun getImageSource(type: Int): Int = getBackgroundDrawableRes(type)

/**
 * SHOW_PRESELECTED_THEME_ICONS, set on first start: the background grid marks the random set and
 * dims locked rows instead of showing a check box on each row.
 */
@JvmStatic
fun isSetSelectionActive(): Boolean =
    AppUtils.getPreferences(com.bumptech.glide.c.c()).getBoolean("SHOW_PRESELECTED_THEME_ICONS", false)

/** The old background list (USE_OLD_LOCKED_BACKGROUND, cleared on first start) has no random-backgrounds card. */
@JvmStatic
fun isRandomThemeUnavailable(): Boolean = AppUtils.isOldLockedBackground(com.bumptech.glide.c.c())
}
