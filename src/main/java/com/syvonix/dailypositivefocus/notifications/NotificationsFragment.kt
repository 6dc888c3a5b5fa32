/*
 * Builds the reminder settings screen. It inflates a scrolling layout, checks that each required
 * child view exists and collects those views into a DailyPositiveTimePickerBinding, then fills the
 * switches and the sound row from saved preferences. Toggles go to ReminderSwitchListener and card
 * clicks go to ReminderClickListener, each given an index that tells which row fired. A picked
 * ringtone comes back through onActivityResult, which saves it and refreshes the sound title
 * through getRingtoneTitle. onResume shows the battery card only while the app is not exempt from
 * battery optimization. onDestroy either syncs reminders in the background or cancels every stored
 * active alarm, depending on whether reminders are enabled.
 */
package com.syvonix.dailypositivefocus.notifications

import alarms.ActiveAlarm
import app.themes.binding.DailyPositiveTimePickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.database.AppDatabase
import app.reminders.PermissionChecker
import reminders.ReminderClickListener
import reminders.ReminderSwitchListener
import reminders.ReminderSyncTask
import app.util.AlarmScheduler
import app.settings.AppUtils
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.R

class NotificationsFragment : Fragment() {
    /**
     * Only results with request code 10034 are handled. A null data intent leaves the stored sound
     * and the title unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (10034 == requestCode) {

            if (data != null) {
                var uri: Uri? = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

                // The picker's generic default-ringtone URI is replaced with the default
                // notification URI, so choosing "default" stores the notification default rather
                // than the phone ringtone.
                if (Settings.System.DEFAULT_RINGTONE_URI == uri) {
                    uri = Settings.System.DEFAULT_NOTIFICATION_URI
                }

                // The notification channel ID is reset on every successful pick, before the new
                // sound is stored.
                PermissionChecker.resetNotificationChannelId(requireContext())

                // A null picked URI, which the ringtone picker returns for silence, is stored as
                // the literal "SILENT_SOUND". getRingtoneTitle maps that value to the silent title
                // instead of treating it as a ringtone URI.
                AppUtils.setReminderSound(
                    requireContext(),
                    uri?.toString() ?: "SILENT_SOUND"
                )

                // The title is built from the value read back from AppUtils, not from the local
                // uri. An empty stored value shows the system-default label.
                val reminderSound = AppUtils.getReminderSound(requireContext())
                val rowReminderSoundTitle: String = if (reminderSound.isEmpty()) {
                    getString(R.string.daily_positive_system_default_reminder_sound)
                } else {
                    getRingtoneTitle(Uri.parse(reminderSound))
                }
                (binding.soundTitle as MaterialTextView).text = rowReminderSoundTitle
            }
        }
    }

    /**
     * Assigned only inside onCreateView. onResume and onActivityResult throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var binding: DailyPositiveTimePickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent and without attaching. The root is later cast to
        // ScrollView, so the layout's root element must be a ScrollView.
        val view = layoutInflater.inflate(
            R.layout.daily_positive_reminder_edit_settings,
            null,
            false
        )

        // Bind the required child views; the last looked-up ID is reported if one is missing.
        var missingId = 2131361979
        // Each lookup runs only after the previous one succeeded, so missingId always holds the ID
        // of the first view that was not found.
        val backgroundSummary = d_2.e(view, 2131361979) as MaterialTextView?
        if (backgroundSummary != null) {
            missingId = 2131361980
            val backgroundTitle = d_2.e(view, 2131361980) as MaterialTextView?
            if (backgroundTitle != null) {
                missingId = 2131361981
                // This view and those for 2131361987, 2131362092, 2131362126 and 2131362601 are
                // only checked for presence. They are not stored in the binding.
                if ((d_2.e(view, 2131361981) as MaterialTextView?) != null) {
                    missingId = 2131361983
                    val backgroundCard = d_2.e(view, 2131361983) as MaterialCardView?
                    if (backgroundCard != null) {
                        missingId = 2131361984
                        val batteryCard = d_2.e(view, 2131361984) as MaterialCardView?
                        if (batteryCard != null) {
                            missingId = 2131361987
                            if ((d_2.e(view, 2131361987) as MaterialTextView?) != null) {
                                missingId = 2131362092
                                if ((d_2.e(view, 2131362092) as ShapeableImageView?) != null) {
                                    missingId = 2131362126
                                    if ((d_2.e(view, 2131362126) as MaterialCardView?) != null) {
                                        missingId = 2131362129
                                        val remindersSwitch = d_2.e(view, 2131362129) as SwitchMaterial?
                                        if (remindersSwitch != null) {
                                            missingId = 2131362524
                                            val soundTitle = d_2.e(view, 2131362524) as MaterialTextView?
                                            if (soundTitle != null) {
                                                missingId = 2131362580
                                                val soundCard = d_2.e(view, 2131362580) as MaterialCardView?
                                                if (soundCard != null) {
                                                    missingId = 2131362601
                                                    if ((d_2.e(view, 2131362601) as MaterialCardView?) != null) {
                                                        missingId = 2131362618
                                                        val soundSwitch = d_2.e(view, 2131362618) as SwitchMaterial?
                                                        if (soundSwitch != null) {
                                                            val rootView = view as ScrollView
                                                            // The binding is created and then filled field by
                                                            // field. Only the views captured above are kept.
                                                            val timePickerBinding = DailyPositiveTimePickerBinding(0)
                                                            timePickerBinding.root = rootView
                                                            timePickerBinding.backgroundSummary = backgroundSummary
                                                            timePickerBinding.backgroundTitle = backgroundTitle
                                                            timePickerBinding.backgroundCard = backgroundCard
                                                            timePickerBinding.batteryCard = batteryCard
                                                            timePickerBinding.remindersSwitch = remindersSwitch
                                                            timePickerBinding.soundTitle = soundTitle
                                                            timePickerBinding.soundCard = soundCard
                                                            timePickerBinding.soundSwitch = soundSwitch
                                                            binding = timePickerBinding

                                                            // Both switches get their saved state before their
                                                            // listeners are attached, so restoring the state
                                                            // does not fire ReminderSwitchListener. The sound
                                                            // switch counts as on when its preference was never
                                                            // written.
                                                            val context = requireContext()

                                                            (binding.remindersSwitch as SwitchMaterial).isChecked =
                                                                AppUtils.isRemindersEnabled(context)
                                                            (binding.remindersSwitch as SwitchMaterial)
                                                                .setOnCheckedChangeListener(
                                                                    ReminderSwitchListener(this, context, 0)
                                                                )

                                                            (binding.soundSwitch as SwitchMaterial).isChecked =
                                                                AppUtils.getPreferences(context)
                                                                    .getBoolean(
                                                                        "PREFERENCES_REMINDER_SOUND_ENABLED",
                                                                        true
                                                                    )

                                                            (binding.soundSwitch as SwitchMaterial)
                                                                .setOnCheckedChangeListener(
                                                                    ReminderSwitchListener(this, context, 1)
                                                                )

                                                            // Get reminder notification sound from preferences, if available:
                                                            val reminderSound = AppUtils.getReminderSound(requireContext())
                                                            // Uses the same rule as onActivityResult: an empty
                                                            // stored value shows the system-default label.
                                                            // "SILENT_SOUND" and URIs that cannot be resolved
                                                            // are handled inside getRingtoneTitle.
                                                            val rowReminderSoundTitle: String =
                                                                if (reminderSound.isEmpty()) {
                                                                    getString(R.string.daily_positive_system_default_reminder_sound)
                                                                } else {
                                                                    getRingtoneTitle(Uri.parse(reminderSound))
                                                                }
                                                            (binding.soundTitle as MaterialTextView).text =
                                                                rowReminderSoundTitle
                                                            (binding.soundCard as MaterialCardView)
                                                                .setOnClickListener(ReminderClickListener(this, 0))

                                                            // The background card's text is filled only for a
                                                            // recognised brand; otherwise the card is hidden.
                                                            // Its click listener is set in both cases. Each card
                                                            // gets its own ReminderClickListener index: 0 for
                                                            // sound, 1 for background, 2 for battery.
                                                            if (PermissionChecker.isKnownOemBrand()) {
                                                                /* Only show if a known OEM was detected. */
                                                                (binding.backgroundTitle as MaterialTextView).text =
                                                                    getString(R.string.daily_positive_reminders_background)
                                                                (binding.backgroundSummary as MaterialTextView).text =
                                                                    PermissionChecker.getBrandBatteryTitle(context)
                                                            } else {
                                                                (binding.backgroundCard as MaterialCardView).visibility =
                                                                    View.GONE
                                                            }

                                                            (binding.backgroundCard as MaterialCardView)
                                                                .setOnClickListener(ReminderClickListener(this, 1))

                                                            (binding.batteryCard as MaterialCardView)
                                                                .setOnClickListener(ReminderClickListener(this, 2))

                                                            // Return the inflated root view
                                                            return binding.root as ScrollView
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * This runs whenever the screen is destroyed, so leaving the settings applies the current
     * reminders switch.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Reschedule the reminders if they are enabled, else cancel all active alarms:
        val context = c.c()
        // When reminders are on, ReminderSyncTask is the coroutine body and runs on
        // Dispatchers.IO; the Main scope only launches it. When they are off, each active alarm is
        // cancelled by its id converted to Int.
        if (AppUtils.isRemindersEnabled(context)) {
            CoroutineScope(Dispatchers.Main).launch(
                Dispatchers.IO,
                block = ReminderSyncTask(context)
            )
        } else {
            // d_2.a is created here on first use, with the same file name and version used by the
            // affirmations screen. Every caller therefore works through that one field.
            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }
            val database = d_2.a!!
            database.activeAlarms.forEach { activeAlarm: ActiveAlarm ->
                AlarmScheduler.cancelAlarm(context, activeAlarm.id.toInt())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Show the battery card only while battery optimization is not disabled.
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The check repeats on every resume. Granting the exemption in system settings hides the
        // card as soon as the user returns.
        if (powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
            (binding.batteryCard as MaterialCardView).visibility = View.GONE
        } else {
            (binding.batteryCard as MaterialCardView).visibility = View.VISIBLE
        }
    }

    /**
     * Maps a stored sound to a label. "SILENT_SOUND" gives the silent title. A URI that
     * RingtoneManager resolves gives that ringtone's own title. A null URI, or one that cannot be
     * resolved, falls back to the system-default label.
     */
    fun getRingtoneTitle(uri: Uri?): String {
        if (uri != null) {
            if ("SILENT_SOUND" == uri.toString()) {
                return getString(R.string.daily_positive_prompt_silent_title)
            }

            val reminderRingtoneTitle = RingtoneManager.getRingtone(requireContext(), uri)

            if (reminderRingtoneTitle != null) {
                return reminderRingtoneTitle.getTitle(requireContext())
            }
        }

        return getString(R.string.daily_positive_system_default_reminder_sound)
    }
}
