/*
 * Edits the time of a challenge reminder, using a primary time picker and an optional secondary
 * picker enabled by alarmSwitch, with state shared through a ReminderViewModel taken with the
 * activity. When editing a stored item (cachedId not -1), onViewCreated fetches the model and
 * loads the item's times into it and then into the pickers. onResume runs later, needs the model,
 * and writes a summary of the selected days. saveAlarm splits the two picker times into an earlier
 * and a later one, stores a ChallengeItem under an id reused from the database or newly drawn,
 * schedules the earlier time and navigates back to main. The done item, back and the permission
 * result all lead to saveAlarm.
 */
package com.syvonix.dailypositivefocus.ui.timepicker

import ui.AdvertisingManager
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.ui.common.ClickActionListener
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.slideshow.SlideshowActivity
import app.database.AppDatabase
import app.database.ChallengeItem
import app.themes.binding.DailyPositiveTimePickerBinding
import sequences.PermissionResultHandler
import providers.ViewModelProviderHelper
import app.reminders.PermissionChecker as PermissionHelper
import pickers.BaseTimePickerFragment
import logging.CrashReporter
import app.util.AlarmScheduler
import app.ui.views.SettingsCheckListener
import app.settings.AppUtils
import app.focus.viewmodel.ReminderViewModel
import java.util.Calendar
import java.util.Locale
import java.util.Random

class DailyPositiveTimePickerFragment : BaseTimePickerFragment()   {

    /**
     * Set in onCreateView and read by every later method, so none of them may run before the view
     * is created.
     */
    lateinit var binding: DailyPositiveTimePickerBinding
         lateinit var advertisingManager: AdvertisingManager
         /**
          * Assigned in onViewCreated, not onCreate, and onResume and saveAlarm depend on that
          * having happened first.
          */
         lateinit var model: ReminderViewModel

    private val currentHour: Int = Calendar.getInstance(Locale.US).get(Calendar.HOUR_OF_DAY)
    private val currentMinute: Int = Calendar.getInstance(Locale.US).get(Calendar.MINUTE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent, and the fragment's container attaches the returned root.
        binding = DailyPositiveTimePickerBinding.inflate(
            layoutInflater,
            null,
            false
        )
        binding.secondaryCard.setOnClickListener(ClickActionListener(17,this@DailyPositiveTimePickerFragment))
        // Both pickers follow the device's 12/24-hour format.
        binding.timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        binding.secondaryTimePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        return binding.root

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.done) {
            if (PermissionHelper.isPermissionRequired(requireActivity())) {
                // While a permission is still needed, saving waits for PermissionResultHandler
                // instead of running now.
                PermissionHelper.requestPermission(this, PermissionResultHandler(4, this))
            } else {
                saveAlarm()
            }
            true
        } else {
            false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.done).isVisible = true
    }


    override fun onResume() {

        // Builds the day summary; for example, Monday and Wednesday selected gives their two names
        // joined by one space. A space is added only when value already holds a name, so there is
        // never a leading space.
        val values: String = when {
            model.isUseDefault -> { resources.getString(R.string.none) }
            else -> {
                var value = ""
                    when {
                        model.isMondaySelected -> value = "$value${resources.getString(R.string.monday)}"
                    }
                    when {
                        model.isTuesdaySelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value = "$value${resources.getString(R.string.tuesday)}"
                        }
                    }
                    when {
                        model.isWednesdaySelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value = "$value${resources.getString(R.string.wednesday)}"
                        }
                    }
                    when {
                        model.isThursdaySelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value = "$value${resources.getString(R.string.thursday)}"
                        }
                    }
                    when {
                        model.isFridaySelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value = "$value${resources.getString(R.string.friday)}"
                        }
                    }
                    when {
                        model.isSaturdaySelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value = "$value${resources.getString(R.string.saturday)}"
                        }
                    }
                    when {
                        model.isCustomSelected -> {
                            value = if (value.isNotEmpty()) "$value " else value
                            value =
                                "$value${resources.getString(R.string.custom)}"
                        }
                    }
                        // With no day or custom flag set, the summary falls back to the custom
                        // label when isOtherSelected is true and to none otherwise. isUseDefault
                        // overrides all of this with none.
                        value = when {
                            value.isEmpty() -> {
                                if (model.isOtherSelected) resources.getString(R.string.custom) else resources.getString(
                                    R.string.none
                                )
                            }
                            else -> value
                        }
                        value
            }

        }
        binding.summaryText.text = values

        super.onResume()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetched here rather than in onCreateView, so nothing that runs before this line may
        // touch model.
        model = ViewModelProviderHelper(requireActivity()).get(ReminderViewModel::class.java)
        // The primary card appears only when the model reports a valid selection.
        binding.primaryCard.visibility = if (model.isSelectionValid) View.VISIBLE else View.GONE
        // The way back to the onboarding slideshow (ClickActionListener 17) shows only there.
        if (requireActivity() is SlideshowActivity) binding.secondaryCard.visibility = View.VISIBLE
        binding.alarmSwitch.setOnCheckedChangeListener(
            SettingsCheckListener(5, this)
        )

        // A stored item is loaded only when editing (cachedId not -1) and the model has no start
        // hour yet, so returning to this screen does not overwrite times already in the model.
        if (model.cachedId != -1 && model.startHour == 0) {
            if (d_2.a == null) {
                d_2.a =
                    AppDatabase(
                        c.c(),
                        "DailyPositiveDBName8.db",
                        null,
                        32
                    )
            }
            val listObject = d_2.a!!.getItemByType(model.cachedId)
            // A missing item, or one with a non-zero secondaryHour, turns the switch on. When the
            // item is missing, every loaded hour and minute falls back to 1.
            if (listObject == null || listObject.secondaryHour != 0) {
                binding.alarmSwitch.isChecked = true
                model.endHour = listObject?.secondaryHour ?: 1
                model.endMinute = listObject?.secondaryMinute ?: 1
            }
            model.startHour = listObject?.hour ?: 1
            model.startMinute = listObject?.minute ?: 1
        }


        // An hour of 0 counts as unset here, so a midnight time is not pushed into the picker and
        // the picker keeps its own value.
        if (model.startHour != 0) {
            val hour = when {
                model.startHour != 0 -> model.startHour
                else -> 1
            }
            val minute = model.startMinute
            binding.timePicker.hour = hour
            binding.timePicker.minute = minute
        }
        if (model.endHour != 0) {
            val hour1: Int = when {
                model.endHour != 0 -> model.endHour
                else -> 1
            }
            val minute1 = model.endMinute
            binding.secondaryTimePicker.hour = hour1
            binding.secondaryTimePicker.minute = minute1
        }

        when {
            // Mode 10001 takes precedence over isOtherSelected for the title, and with neither the
            // title keeps its layout text.
            model.mode == 10001 -> {
                binding.titleText.text = resources.getString(R.string.categories_single)
            }
            model.isOtherSelected -> {
                binding.titleText.text = resources.getString(R.string.title_set_times)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }


    override fun onBackPressed() {
        saveAlarm()
    }


    /**
     * Returns the earlier of the two picker times when the switch is on, and the primary time
     * otherwise. Both Calendars start from the current moment, so mainly hour and minute differ;
     * primary 09:00 with secondary 07:30 gives 07:30.
     */
    fun getPrimaryAlarmTime(): Calendar {


        val cal = Calendar.getInstance(Locale.US)
        cal.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
        cal.set(Calendar.MINUTE, binding.timePicker.minute)

        if(binding.alarmSwitch.isChecked) {

            val cal2 = Calendar.getInstance(Locale.US)
            cal2.set(Calendar.HOUR_OF_DAY, binding.secondaryTimePicker.hour)
            cal2.set(Calendar.MINUTE, binding.secondaryTimePicker.minute)

            return if(cal2.timeInMillis > cal.timeInMillis){
                cal
            } else{
                cal2
            }
        }
        else{
            return cal
        }
    }

    /**
     * Counterpart of getPrimaryAlarmTime: returns the later of the two picker times, or null when
     * the switch is off. With 09:00 and 07:30 it gives 09:00, so the two methods together split
     * the pair into earlier and later.
     */
    fun getSecondaryAlarmTime(): Calendar? {

        var cal2: Calendar? = null
        if(binding.alarmSwitch.isChecked) {
            val cal = Calendar.getInstance(Locale.US)

            cal.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
            cal.set(Calendar.MINUTE, binding.timePicker.minute)

            cal2 = Calendar.getInstance(Locale.US)
            cal2.set(Calendar.HOUR_OF_DAY, binding.secondaryTimePicker.hour)
            cal2.set(Calendar.MINUTE, binding.secondaryTimePicker.minute)

            return if(cal2.timeInMillis >= cal.timeInMillis){
                cal2
            } else{
                cal
            }
        }
        else{
            return cal2
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        when(requestCode){
            // Request code 1230 retries the save, and other codes are ignored.
            1230 -> {
                saveAlarm()
            }
        }
    }



         /**
          * Saves and schedules the reminder. Any exception inside is caught and reported with an
          * error toast rather than propagated.
          */
         fun saveAlarm(){

             try{

                 val alarmTime = getPrimaryAlarmTime()
                 val hour = alarmTime.get(Calendar.HOUR_OF_DAY)
                 val minute = alarmTime.get(Calendar.MINUTE)

                 val alarmTime2 = getSecondaryAlarmTime()


                 // Without a secondary time, both its hour and minute are stored as 0.
                 val hour2 = if(alarmTime2 == null) 0 else alarmTime2.get(Calendar.HOUR_OF_DAY)
                 val minute2 = if(alarmTime2 == null) 0 else alarmTime2.get(Calendar.MINUTE)

                 if(d_2.a == null){
                     d_2.a =
                         AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                 }

                 var itemId = 0

                 // A non-zero id stored for currentId means an edit, so the old alarm is cancelled
                 // and the same id reused for the new one. Zero means none exists, and a random
                 // non-negative id is drawn.
                 itemId = d_2.a!!.getItemId(model.currentId)
                 if (itemId != 0) {
                     AlarmScheduler.cancelAlarm(requireActivity(), itemId)
                 }
                 if (itemId == 0) {
                     itemId = Random().nextInt(Integer.MAX_VALUE)
                 }

                 // The selected affirmations are saved as well only for currentId 104 with a
                 // non-empty list.
                 if (model.currentId == 104 && model.storedList.isNotEmpty()) {

                     d_2.a!!.saveSelectedAffirmations(model.namesFromIds)

                 }


                 // Defaults to 1, and an edited item whose stored row is found keeps that row's
                 // stringsVersion.
                 var isOneTime = 1
                 if (model.cachedId != -1) {
                     if(d_2.a == null){
                         d_2.a =
                             AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                     }
                     val listObject = d_2.a!!.getItemByType(model.cachedId)

                     if (listObject != null) {
                         isOneTime = listObject.stringsVersion
                     }
                 }

                 //saving to database

                 d_2.a!!.saveItem(
                     ChallengeItem(
                         model.currentId,
                         model.mode,
                         itemId,
                         model.storedList, model.repeatDayCodes, hour, minute, "TODO", 0, System.currentTimeMillis(), isOneTime, hour2, minute2, System.currentTimeMillis()
                     )
                 )

                 //check which time is before i.e. split time or primary alarm time
                 when {
                     alarmTime2 != null && alarmTime2.timeInMillis < alarmTime.timeInMillis -> {
                         AlarmScheduler.scheduleAlarm(
                             requireContext(),
                             itemId,
                             true,
                             alarmTime2.get(Calendar.HOUR_OF_DAY),
                             alarmTime2.get(Calendar.MINUTE)
                         )
                     }
                     else -> {
                         // With no secondary time, or one that is not earlier, the primary hour
                         // and minute are scheduled.
                         AlarmScheduler.scheduleAlarm(
                             requireContext(),
                             itemId,
                             true,
                             hour,
                             minute
                         )
                     }
                 }

                 // Set after every save that gets this far, before navigation.
                 AppUtils.putBoolean(requireActivity(),"PREFERENCES_SHOW_REVIEW_DIALOG",true)

                 // Requires the parent fragment to be a NavHostFragment; any other parent throws
                 // ClassCastException, which the catch below turns into the error toast.
                 val navHostFragment =
                     requireParentFragment() as NavHostFragment
                 val navController = navHostFragment.navController
                 navController.navigate(R.id.target_backTo_main, null)

                 // The wording depends on whether an existing item (cachedId not -1) was edited.
                 Toast.makeText(requireActivity().applicationContext, if (model.cachedId != -1) R.string.challenge_updated else R.string.challenge_saved,Toast.LENGTH_LONG).show()


                 // Saving has already happened; this only adds a second toast when
                 // AppUtils.isAlarmAllowed returns false.
                 if(!AppUtils.isAlarmAllowed(requireActivity())){
                     Toast.makeText(requireActivity().applicationContext,R.string.challenge_problem, Toast.LENGTH_LONG).show()
                 }


                 // The model is reset only after every read of it above is done.
                 model.resetState()
                 // fails when the advertising manager has not been set
                 advertisingManager




         }catch (e : Exception){
                 // The nested try stops a failing toast from escaping the handler, for example
                 // when requireActivity throws because the fragment is no longer attached.
                 CrashReporter.logError()
                 try{
                     Toast.makeText(requireActivity().applicationContext,R.string.challenge_error, Toast.LENGTH_LONG).show()
                 }catch (e1 : Exception){

                 }

         }
    }
}
