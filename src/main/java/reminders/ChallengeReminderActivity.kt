/*
 * onCreate applies the theme, prepares the shared ReminderViewModel, then inflates the layout and
 * sets up the toolbar. On a fresh start loadReminder fills the model from a stored ChallengeItem
 * or from the requested type, and applyDays turns the stored day codes into day flags. Up goes
 * through Back, and starting MainActivity reuses the existing one and closes this screen.
 */
package reminders

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.ViewModelProvider
import app.database.AppDatabase
import app.database.ChallengeItem
import app.focus.viewmodel.ReminderViewModel
import app.settings.AppUtils
import app.themes.BackgroundImageActivity
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.material.appbar.MaterialToolbar
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R

/**
 * The reminder editor: it hosts the time picker (with the repeat days) for the reminder of
 * INTENT_EXTRA_ALARM_ID, or a new reminder of INTENT_EXTRA_TYPE. Notifications and the reminder
 * lists open it.
 */
class ChallengeReminderActivity : BackgroundImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before any view is inflated; index 1 or 2 picks its own style, and
        // any other index picks the blue one.
        setTheme(
            when (AppUtils.getThemeIndex(this)) {
                1 -> R.style.SpanishBlueTheme_darkActionBar
                2 -> R.style.SpanishRedTheme
                else -> R.style.SpanishBlueTheme
            }
        )
        // The shared view model is filled before the picker is created in setContentView.
        injectAndCreate(savedInstanceState)
        // After recreation the activity's ViewModelProvider returns the kept model, so loading
        // again would overwrite what the user changed.
        if (savedInstanceState == null) {
            loadReminder(ViewModelProvider(this)[ReminderViewModel::class.java])
        }
        setContentView(R.layout.activity_challenge_reminder)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** An existing reminder is edited by its type; a new one starts from the given type. */
    private fun loadReminder(model: ReminderViewModel) {
        val alarmId = intent.getIntExtra("INTENT_EXTRA_ALARM_ID", 0)
        // 0 is the default value, so a missing extra goes straight to the new-reminder path, as
        // does an id with no stored item.
        if (alarmId != 0) {
            // The shared database field is filled here once if it is still empty, and reused
            // afterwards.
            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }
            val item = d_2.a!!.getItemById(alarmId)
            if (item != null) {
                model.mode = item.feature
                model.cachedId = item.type
                model.selectOption(item.type)
                model.loadItemsForId(this, item.type)
                model.itemsLive.value = item.strings
                applyDays(model, item)
                return
            }
        }
        val type = intent.getIntExtra("INTENT_EXTRA_TYPE", 1)
        // c.r is checked first, so a type it accepts takes 10001 even inside 3001 to 3022. For
        // example, type 3010 with c.r false takes 10004, and a type outside both takes 10000.
        model.mode = when {
            c.r(type) -> 10001
            type in 3001..3022 -> 10004
            else -> 10000
        }
        model.selectOption(type)
    }

    /** Day codes: 100 every day, 2 to 7 Monday to Saturday, 8 Sunday (the custom flag). */
    private fun applyDays(model: ReminderViewModel, item: ChallengeItem) {
        val days = item.repeats ?: return
        if (days.isEmpty() || days.contains(100)) {
            model.setUseDefault(true)
            return
        }
        // Example: codes [2, 4, 8] set Monday, Wednesday and the custom flag, and leave every
        // other day false.
        model.useDefault = false
        model.mondaySelected = days.contains(2)
        model.tuesdaySelected = days.contains(3)
        model.wednesdaySelected = days.contains(4)
        model.thursdaySelected = days.contains(5)
        model.fridaySelected = days.contains(6)
        model.saturdaySelected = days.contains(7)
        model.customSelected = days.contains(8)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reminder_edit, menu)
        return true
    }

    /** Up works like Back: the picker saves and leaves. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Saving navigates to target_backTo_main, which starts MainActivity: the one below is brought
     * back instead of a second one, and the editor closes.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        // Activity's one-argument startActivity also reaches this overload; an intent without an
        // explicit component passes straight through.
        if (intent.component?.className == MainActivity::class.java.name) {
            // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
            // hands it the intent through onNewIntent instead of recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            super.startActivity(intent, options)
            finish()
        } else {
            super.startActivity(intent, options)
        }
    }
}
