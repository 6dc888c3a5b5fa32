/*
 * Lets the user set, change or delete a single someday reminder, using a time picker and option
 * views bound to a shared ScheduleViewModel. The model's reminderTime Calendar carries the chosen
 * time between view setup, the picker and saving. onViewCreated pushes reminderTime into the
 * picker. saveReminder reads the picker back, applies any weekly day, schedules through
 * AlarmScheduler with a request code picked by the repeat mode, and pops the navigation back
 * stack. The delete item removes the stored reminder row and cancels its alarm, and it is shown
 * only when getSomedayReminder finds one. Back, the done item and the permission result all end in
 * saveReminder, so leaving by any of them saves.
 */
package com.syvonix.dailypositivefocus.ui.someday

import alarms.ActiveAlarm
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
import base.BaseFragment
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.R
import app.database.AppDatabase
import app.themes.binding.SomedayTaskReminderBinding
import intents.ChallengeIntents
import providers.ViewModelProviderHelper
import app.reminders.PermissionChecker
import logging.CrashReporter
import app.util.AlarmScheduler
import app.settings.AppUtils
import app.someday.ui.SomedayReminderClickListener
import app.focus.viewmodel.ScheduleViewModel
import java.util.Calendar
import java.util.Locale

class SomedayTaskReminderFragment : BaseFragment() {

    /**
     * Nullable because onDestroyView clears it, so the methods that use binding!! must run only
     * while the view exists.
     */
    var binding: SomedayTaskReminderBinding? = null
    lateinit var viewModel: ScheduleViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The model is fetched with the activity here, before inflation, so setViewModel and the
        // later lifecycle methods can use it.
        viewModel = ViewModelProviderHelper(requireActivity()).get(ScheduleViewModel::class.java)

        binding = SomedayTaskReminderBinding.inflate(inflater, container, false)
        binding?.ibBack?.setOnClickListener { onBackPressed() }
        binding?.tvSave?.setOnClickListener{ saveReminder()}
        // Both option views share SomedayReminderClickListener and are told apart by its second
        // argument.
        binding?.weeklyOption?.setOnClickListener(SomedayReminderClickListener(this, 0))
        binding?.tvTime?.setOnClickListener(SomedayReminderClickListener(this, 1))
        binding?.setViewModel(viewModel)
        // Follows the device's 12/24-hour setting so the picker matches the system clock format.
        binding?.ibTime?.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        return binding?.root!!
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Normalises reminderTime (seconds and milliseconds zeroed) and fills the time label
        // before the picker is set from the same Calendar.
        updateTimeDisplay(viewModel.reminderTime.timeInMillis)
        binding!!.ibTime.hour = viewModel.reminderTime.get(Calendar.HOUR_OF_DAY)
        binding!!.ibTime.minute = viewModel.reminderTime.get(Calendar.MINUTE)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.done -> {
                // When a permission is still needed, saving is deferred to the request's callback
                // rather than run now.
                if(PermissionChecker.isPermissionRequired(requireActivity())){
                    PermissionChecker.requestPermission(this@SomedayTaskReminderFragment) { saveReminder() }
                }
                else{
                    saveReminder()}

                return true
            }

            R.id.negative -> {
                ChallengeIntents.launch(requireActivity(), 301)
                return true
            }

            R.id.delete -> {
                // The AppDatabase is created on first use and kept in d_2.a, and the same check
                // repeats before each access in both fragments.
                if (d_2.a == null) {
                    d_2.a = AppDatabase(
                        c.c(),
                        "DailyPositiveDBName8.db", null, 32
                    )
                }
                CrashReporter.log()
                // Removes every row of somedayReminderDb whose alarmId is 1001, then cancels the
                // scheduled reminder so nothing fires for the deleted entry.
                d_2.a!!.readableDatabase.delete("somedayReminderDb", "alarmId = 1001", null)
                AlarmScheduler.cancelSomedayReminder(requireContext())
                Toast.makeText(requireActivity().applicationContext,resources.getString(R.string.reminder_deleted),Toast.LENGTH_LONG).show()
                val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // Pops this screen directly rather than through onBackPressed, which would save
                // the reminder again.
                navHostFragment.navController.popBackStack()
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            // Request code 1230 retries the save, and other codes are ignored.
            1230 -> {
                saveReminder()
            }

        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.done).isVisible = true
        val deleteItem = menu.findItem(R.id.delete)
        // fails early when the view model has not been set yet
        viewModel
        requireContext()
        if (d_2.a == null) {
            d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
        }
        // Delete is offered only when a someday reminder is already stored.
        deleteItem.isVisible = d_2.a!!.getSomedayReminder() != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onBackPressed() {
        // Back never discards edits: saving also schedules the alarm and pops the back stack.
        saveReminder()
    }



    /**
     * Builds a new Calendar that takes its date from selectedTimeMillis but keeps the hour (field
     * 11, Calendar.HOUR_OF_DAY) and minute (field 12, Calendar.MINUTE) of the current
     * reminderTime, with seconds and milliseconds zeroed. For example, a selection at 15:42:10
     * with reminderTime at 08:30 gives 08:30:00.000 on the selected day. The result replaces
     * reminderTime and is shown in tvTime.
     */
    fun updateTimeDisplay(selectedTimeMillis: Long) {
        val cal = Calendar.getInstance(Locale.US)
        cal.timeInMillis = selectedTimeMillis
        cal[Calendar.HOUR_OF_DAY] = viewModel.reminderTime[11]
        cal[Calendar.MINUTE] = viewModel.reminderTime[12]
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        viewModel.reminderTime = cal
        binding!!.tvTime.text = AppUtils.formatTime(viewModel.reminderTime.timeInMillis)
    }


    /**
     * * saveReminder - saves reminder
     */
    fun saveReminder() {
        // At save time the picker, not reminderTime, supplies the hour and minute, so changes made
        // in the picker reach the alarm.
        viewModel.reminderTime[Calendar.HOUR_OF_DAY] = binding!!.ibTime.hour
        viewModel.reminderTime[Calendar.MINUTE] = binding!!.ibTime.minute

            when {

                viewModel.isWeekly -> {

                    // Each day is checked in turn and overwrites DAY_OF_WEEK, so when several days
                    // are selected the last one checked wins: Monday and Friday together leave
                    // Friday.
                    when {
                        viewModel.isMonday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                        }
                    }
                    when {
                        viewModel.isTuesday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
                        }
                    }
                    when {
                        viewModel.isWednesday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
                        }
                    }
                    when {
                        viewModel.isThursday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
                        }
                    }
                    when {
                        viewModel.isFriday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
                        }
                    }
                    when {
                        viewModel.isSaturday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
                        }
                    }
                    when {
                        viewModel.isSunday -> {
                            viewModel.reminderTime[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                        }
                    }
                }
            }
        if (d_2.a == null) {
            d_2.a =
                AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
        }

            // Looked up before scheduling so the toast can tell a new reminder (no active alarm
            // 1001) from an update.
            val alarm: ActiveAlarm? = d_2.a!!.getActiveAlarm(1001)

            // The first true flag picks the request code: one-time 1002, weekly 1003, monthly
            // 1004, and 1002 when no flag is set. A model with both isOneTime and isWeekly set
            // uses 1002.
            when {
                viewModel.isOneTime -> {
                    AlarmScheduler.scheduleReminder(requireContext(),1002, viewModel.reminderTime.timeInMillis)
                }
                viewModel.isWeekly -> {
                    AlarmScheduler.scheduleReminder(requireContext(),1003, viewModel.reminderTime.timeInMillis)
                }
                viewModel.isMonthly -> {
                    AlarmScheduler.scheduleReminder(requireContext(),1004, viewModel.reminderTime.timeInMillis)
                }
                else -> {
                    AlarmScheduler.scheduleReminder(requireContext(),1002, viewModel.reminderTime.timeInMillis)
                }

            }

            if(alarm == null){
                Toast.makeText(requireActivity().applicationContext,resources.getString(R.string.reminder_added),Toast.LENGTH_LONG).show()
            }
            else{
                Toast.makeText(requireActivity().applicationContext,resources.getString(R.string.reminder_updated),Toast.LENGTH_LONG).show()
            }



        // Closing happens here, so every save path, including back and the permission result,
        // leaves the screen.
        val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.popBackStack()

    }
}
