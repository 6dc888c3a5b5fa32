/*
 * Creates a new someday task from a title, a note, a category, attached images and an optional
 * reminder time. onCreateView binds the views and fills the horizontal image strip from
 * HistoryViewModel's items. onViewCreated sets the date and time to now, fills the category
 * dropdown and wires the listeners. The shared calendar field holds the reminder moment: setDate
 * replaces it while keeping the hour and minute, setTime changes it in place, and the two pickers
 * feed both. saveTask writes the images, any custom category and the task, schedules an alarm when
 * the reminder is on, then pops the navigation back stack.
 */
package com.syvonix.dailypositivefocus.ui.someday

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import app.util.AlarmScheduler
import base.BaseDialogFragment
import app.database.AppDatabase
import app.database.SomedayTask
import app.themes.binding.ChallengeInfoBinding
import app.buffer.FileUtils
import listeners.ImageListener
import media.NoteRecord
import media.ImageImporter
import intents.ChallengeIntents
import app.journey.ui.FileSelectionListener
import app.journey.ui.ImageItem
import media.MediaUtils
import app.reminders.PermissionChecker
import app.focus.viewmodel.BackgroundViewModel
import app.focus.viewmodel.HistoryViewModel
import app.focus.viewmodel.InstallPromptViewModel
import app.focus.viewmodel.BackgroundSource

/**
 * Serves as the callback target for its own views: it is passed to ChallengesAdapter, to every
 * ImageItem and to both ImageEditText fields, and it registers with BackgroundViewModel while its
 * view exists.
 */
class ModifySomedayTaskFragment : BaseDialogFragment(),
        BackgroundSource, FileSelectionListener, AffirmationActionListener, ImageListener {

    lateinit var binding: ChallengeInfoBinding
    lateinit var viewModel: HistoryViewModel
    lateinit var adapter: ChallengesAdapter
    /**
     * Holds the reminder moment shown in the date and time texts. It starts at construction time,
     * and setDate replaces the whole object, so any reference taken before that call goes stale.
     */
    var calendar: Calendar = Calendar.getInstance(Locale.US)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Saves on request code 1230 whatever resultCode is; the settings request sent with 301
        // does not match, so returning from settings does not save.
        if (requestCode == 1230) {
            saveTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The callback is tied to this fragment's lifecycle, so system back reaches confirmExit
        // only while the fragment is started, and the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
        // Registers this fragment as the image source; onDestroyView clears it with null so the
        // view model drops the reference when the view goes away.
        ViewModelProvider(requireActivity()).get(BackgroundViewModel::class.java).selectSource(this)
        val provider = ViewModelProvider(requireActivity())
                .get(InstallPromptViewModel::class.java)
        // When the opt-in is due, hasShownDialog is set on the activity-scoped view model, so the
        // flag is shared with anything else using that view model.
        if (InstallPromptViewModel.isOptInDue(requireActivity())) {
            ViewModelProvider(requireActivity()).get(InstallPromptViewModel::class.java).hasShownDialog = true
        } else {
            ViewModelProvider(requireActivity()).get(InstallPromptViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        // Inflated with no parent and attachToRoot false; the root is returned from this method
        // and attached by the fragment framework.
        val v = inflater.inflate(R.layout.challenge_info, null, false)
        // Bind the views, remembering the id of the first one that is missing.
        var missingId = R.id.fab
        // Each lookup returns null from the block at the first missing view, and missingId still
        // holds that view's id, so the exception names the exact resource. The category card and
        // the two TextInputLayouts are only checked; they are not passed to the binding.
        binding = run bind@{
            val fab = AppUtils.findChildViewById(v, missingId) as FloatingActionButton? ?: return@bind null
            missingId = R.id.category_spinner
            val categorySpinner = AppUtils.findChildViewById(v, missingId) as AutoCompleteTextView? ?: return@bind null
            missingId = R.id.categoryCard
            AppUtils.findChildViewById(v, missingId) as MaterialCardView? ?: return@bind null
            missingId = R.id.date_time_card
            val dateTimeLayout = AppUtils.findChildViewById(v, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.date_text
            val dateText = AppUtils.findChildViewById(v, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.layout_challenge_title
            AppUtils.findChildViewById(v, missingId) as TextInputLayout? ?: return@bind null
            missingId = R.id.image_list
            val imageList = AppUtils.findChildViewById(v, missingId) as RecyclerView? ?: return@bind null
            missingId = R.id.note_text
            val noteText = AppUtils.findChildViewById(v, missingId) as ImageEditText? ?: return@bind null
            missingId = R.id.layout_challenge_description
            AppUtils.findChildViewById(v, missingId) as TextInputLayout? ?: return@bind null
            missingId = R.id.reminder_switch
            val reminderSwitch = AppUtils.findChildViewById(v, missingId) as SwitchMaterial? ?: return@bind null
            missingId = R.id.time_text
            val timeText = AppUtils.findChildViewById(v, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.title_text
            val titleText = AppUtils.findChildViewById(v, missingId) as ImageEditText? ?: return@bind null
            // The root must be a RelativeLayout, or the cast throws.
            ChallengeInfoBinding(v as RelativeLayout, fab, categorySpinner, dateTimeLayout, dateText, imageList, noteText, reminderSwitch, timeText, titleText)
        } ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))

        PermissionChecker.pendingText = "addTaskAdapter"
        // The adapter starts from collectImages(), so it shows only view model images that have a
        // non-empty path; true is passed again to every ImageItem created later.
        adapter = ChallengesAdapter(
                collectImages(),
                this,
                true
        )
        val mgr = LinearLayoutManager(requireContext())
        // Images scroll sideways, and nested scrolling is off so the strip does not take part in
        // the parent's nested scrolling.
        mgr.orientation = LinearLayoutManager.HORIZONTAL
        binding.imageList.isNestedScrollingEnabled = false
        binding.imageList.layoutManager = mgr
        binding.imageList.adapter = adapter
        // Images committed from the keyboard into either text field reach onCommitContent here.
        binding.titleText.setListener(this)
        binding.noteText.setListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewModelProvider(requireActivity()).get(BackgroundViewModel::class.java).selectSource(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button and system back share confirmExit, so both ask before
            // discarding input.
            android.R.id.home -> {
                confirmExit()
                true
            }

            R.id.action_save -> {
                // The battery dialog appears only when the prompt is needed and the reminder is
                // on; its callback then saves. In every other case the task is saved at once.
                if (PermissionChecker.isBatteryPromptNeeded(requireActivity())) {
                    if (binding.reminderSwitch.isChecked) {
                        PermissionChecker.showBatteryOptimizationDialog(this) { saveTask() }
                    } else {
                        saveTask()
                    }
                } else {
                    saveTask()
                }
                true
            }

            R.id.action_settings -> {
                ChallengeIntents.openSettings(requireActivity(), 301)
                true
            }

            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both items are forced visible each time the menu is prepared.
        menu.findItem(R.id.action_save).isVisible = true
        menu.findItem(R.id.action_settings).isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        // setDate must run before setTime: setDate copies the hour and minute from the initial
        // calendar, and setTime then writes the same values back and fills the time text.
        setDate(System.currentTimeMillis())
        setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

        // The shared database helper is created lazily here and again in saveTask, so whichever
        // runs first creates it.
        if (AppUtils.databaseHelper == null) {
            AppUtils.databaseHelper = AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32)
        }
        val db = AppUtils.databaseHelper!!

        // Retrieve all categories in an ArrayList
        val categories = db.getSomedayTaskCategories() as ArrayList<String>

        // Default categories
        val defaultCategories: ArrayList<String> = arrayListOf(
                context.getString(R.string.weekdays),
                context.getString(R.string.someday),
                context.getString(R.string.maybe)
        )
        // Stored categories are appended to the three defaults without removing duplicates.
        defaultCategories.addAll(categories)

        // Sort categories
        if (defaultCategories.size > 1) {
            // String.sort is case-sensitive, so uppercase sorts first: for example
            // ["Weekdays","Someday","Maybe","errands"] becomes
            // ["Maybe","Someday","Weekdays","errands"].
            defaultCategories.sort()
        }

        // Create adapter
        val categoryAdapter = ArrayAdapter(context, R.layout.list_popup_simple_item, defaultCategories)
        binding.categorySpinner.setAdapter(categoryAdapter)

        // The date and time row is shown only while the reminder is on; saveTask reads the same
        // switch to decide on the notification date.
        val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.dateTimeLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.reminderSwitch.setOnCheckedChangeListener(switchListener)

        // The FAB saves directly and skips the battery check that the save menu item makes.
        val fabListener = View.OnClickListener { saveTask() }
        binding.fab.setOnClickListener(fabListener)

        // false opens only the date picker; the time text opens the time picker on its own.
        val dateListener = View.OnClickListener { showDatePicker(false) }
        binding.dateText.setOnClickListener(dateListener)

        val timeListener = View.OnClickListener { showTimePicker() }
        binding.timeText.setOnClickListener(timeListener)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat) {
        try {
            val context = requireContext()
            val contentUri = inputContentInfo.contentUri
            // The imported image goes through setBackground, just like any other new image.
            setBackground(ImageImporter.importImage(context, contentUri, false))
        } catch (e: Exception) {
            // Any failure while importing is reported here and not rethrown.
            MediaUtils.createCrashReport()
        } finally {
            // The content permission is released in finally, whether the import succeeded or
            // failed.
            inputContentInfo.releasePermission()
        }
    }

    override fun onFileSelected(image: NoteRecord) {
        // The record is removed from the live list first. Its cache entry is cleared only if
        // deleteFiles reports success, and exceptions from either step are swallowed so the strip
        // still refreshes.
        viewModel.itemsLive.value?.remove(image)
        try {
            if (FileUtils.deleteFiles(image)) {
                MediaUtils.removeCaching(image)
            }
        } catch (ignored: Exception) {}
        // The adapter is rebuilt from viewModel.items through collectImages, not patched item by
        // item.
        adapter.updateDataSet(collectImages())
    }

    fun onSaveRequested() {
        saveTask()
    }

    override fun setBackground(image: NoteRecord?) {
        // The image is added to the view model as well as the adapter, so saveTask stores it with
        // the task.
        viewModel.prependItem(image)
        adapter.addItem(ImageItem(image, this, true))
        val currentAdapter = adapter
        val recyclerView = currentAdapter.recyclerView
        // The scroll to position 0 is posted with a 150 ms delay and runs only if the adapter is
        // attached to a RecyclerView.
        recyclerView?.postDelayed({ (recyclerView as RecyclerView).smoothScrollToPosition(0) }, 150)
    }

    override fun onItemClick(pos: Int): Boolean {
        val imageAdapter = binding.imageList.adapter
        // Only ImageItem entries open a viewer; the click counts as handled (true) for any
        // position.
        if (imageAdapter is ChallengesAdapter) {
            val registeredAdapter = imageAdapter.getItem(pos)
            if (registeredAdapter is ImageItem) {
                val imageFile = File(registeredAdapter.getImagePath())
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_VIEW
                // The authority is the package name plus ".provider", so it must match a
                // FileProvider declared with that authority.
                val uri: Uri? = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().applicationContext.packageName + ".provider",
                        imageFile
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.setDataAndType(uri, "image/*")
                // The read grant lets the chosen viewer open the content URI; if no activity can
                // start, a short toast is shown.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    startActivity(Intent.createChooser(shareIntent, ""))
                } catch (e: Exception) {
                    Toast.makeText(context?.applicationContext, getString(R.string.share_txt), Toast.LENGTH_SHORT).show()
                }
            }
        }
        return true
    }

    override fun getTheme(): Int {
        // Index 0 and any index outside 0 to 2 use the same style; 1 and 2 each select their own
        // style.
        return when (AppUtils.getThemeIndex(requireContext())) {
            0 -> {
                R.style.AppTheme_ModifyActivity
            }

            1 -> {
                R.style.AppTheme_ModifyActivityDark
            }

            2 -> {
                R.style.AppTheme_ModifyActivityDynamic
            }

            else -> {
                R.style.AppTheme_ModifyActivity
            }
        }
    }

    fun collectImages(): ArrayList<ImageItem> {
        // Null items give an empty list. For example, three records where one has an empty path
        // give two ImageItems.
        val items: ArrayList<ImageItem>? = viewModel.items?.mapTo(ArrayList()) {
            ImageItem(it, this, true)
        }

        return items?.filterTo(ArrayList()) { it.getImagePath().isNotEmpty() } ?: ArrayList()
    }

    fun confirmExit() {
        val title = binding.titleText.text.toString()
        val description = binding.noteText.text.toString()
        val path = binding.categorySpinner.text.toString()
        // A non-empty title, note or category, or a non-null viewModel.flag, triggers the prompt.
        // Images alone do not.
        if (title.isNotEmpty() || description.isNotEmpty() || viewModel.flag != null || path.isNotEmpty()) {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setMessage(resources.getString(R.string.unsaved_changes_message))
            // Ignore closes the dialog and keeps editing; Discard pops without saving; Save runs
            // saveTask, which pops by itself.
            dialogBuilder.setNeutralButton(resources.getString(R.string.ignore)) { _, _ -> }
            dialogBuilder.setNegativeButton(resources.getString(R.string.discard)) { _, _ ->
                PermissionChecker.hideKeyboard(this)
                (requireActivity()
                        .supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                        .navController
                        .popBackStack()
            }
            dialogBuilder.setPositiveButton(resources.getString(R.string.save)) { _, _ -> saveTask() }
            dialogBuilder.show()
        } else {
            // With nothing entered, a SomedayInfoActivity host is finished and any other host pops
            // its navigation back stack.
            if (requireActivity() is SomedayInfoActivity) {
                requireActivity().finish()
            } else {
                PermissionChecker.hideKeyboard(this)
                (requireActivity()
                        .supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                        .navController
                        .popBackStack()
            }
        }
    }

    fun setDate(timeInMillis: Long) {
        val date = Calendar.getInstance(Locale.US)
        date.timeInMillis = timeInMillis
        // Only the day is taken from timeInMillis; the hour and minute come from the current
        // calendar. For example, a day at midnight with calendar at 14:35 gives that day at
        // 14:35:00.000.
        date[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        date[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0
        calendar = date
        val formattedDate = AppUtils.formatDateWithWeekday(date.timeInMillis)
        binding.dateText.text = formattedDate
    }

      fun saveTask() {
          val title = binding.titleText.text.toString()
          val description = binding.noteText.text.toString()
          val path = binding.categorySpinner.text.toString()
          // Return if the title, the description and the images are all empty.
          if (title.isEmpty() && description.isEmpty() && viewModel.items?.isEmpty() != false) {
              Toast.makeText(context?.applicationContext, R.string.cant_save, Toast.LENGTH_LONG).show()
              return
          }

          // Set the notification date only when the reminder is enabled.
          val notificationDate = if (binding.reminderSwitch.isChecked) {
              calendar.timeInMillis
          } else {
              0L
          }

          val currentTime = System.currentTimeMillis()
          // The task is built with zeros in the other numeric fields; its images are linked to it
          // through reminder.created with the type value 2.
          val reminder = SomedayTask(path, title, description, 0, 0, 0,
                  0, notificationDate, currentTime)
          // A detached fragment returns here before any database write.
          val context = context ?: return
          if (AppUtils.databaseHelper == null) {
              AppUtils.databaseHelper = AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32)
          }
          val db = AppUtils.databaseHelper!!

          // Save the images
          if (viewModel.items != null) {
              // Images are written before the task insert, so they are stored even when the insert
              // does not return a positive id.
              for (item in viewModel.items!!) {
                  db.saveOwnImage(item, reminder.created, 2)
              }
          }

          // Store a custom category unless it is one of the default ones.
          if (binding.categorySpinner.text != null && binding.categorySpinner.text.isNotEmpty()) {
              // Input is compared with the localized default names, so only text that differs from
              // all three is stored as a new category.
              if (context.getString(R.string.weekdays) != binding.categorySpinner.text.toString()
                      && context.getString(R.string.someday) != binding.categorySpinner.text.toString()
                      && context.getString(R.string.maybe) != binding.categorySpinner.text.toString()) {
                  db.saveSomedayTaskCategory(binding.categorySpinner.text.toString())
              }
          }

          // Insert the task into the database. If the insert succeeds, schedule the
          // notification.
          val insertId = db.saveSomedayTask(reminder)
          // The alarm is keyed by the returned row id and fires at calendar's time, which is the
          // same value stored as notificationDate.
          if (insertId > 0) {
              // Schedule the notification if the reminder is enabled.
              if (binding.reminderSwitch.isChecked) {
                  // Users who are not premium see the info toast, but the alarm is still
                  // scheduled.
                  if (!AppUtils.isPremium(requireActivity())) {
                      Toast.makeText(requireActivity().applicationContext, R.string.premium_info, Toast.LENGTH_LONG).show()
                  }
                  AlarmScheduler.scheduleAlarm(context, insertId, calendar.timeInMillis)
              }
          }

          // Show message that reminder was saved.
          Toast.makeText(context.applicationContext, R.string.saving_reminder, Toast.LENGTH_LONG).show()
          AppUtils.putBoolean(context, "PREFERENCES_SHOW_REVIEW_DIALOG", true)
          PermissionChecker.hideKeyboard(this)
          ((requireActivity()
              .supportFragmentManager
              .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
              .navController)
              .popBackStack()
      }

    // Set the time on the calendar and show it in the time text.
    fun setTime(hour: Int, minute: Int) {
        // Returns silently when detached. The calendar is changed in place, so the chosen date is
        // kept and seconds and milliseconds are cleared.
        val context = context ?: return
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        binding.timeText.text = AppUtils.formatTime(context, hour, minute)
    }

    // Open date select fragment dialog.
    fun showDatePicker(isNotesButton: Boolean) {
        val json = calendar.timeInMillis
        val builder = MaterialDatePicker.Builder.datePicker()
        // The picker opens on the calendar's current date. Its selection goes through
        // AppUtils.localDayOfPickerSelection before setDate, which keeps the chosen hour and
        // minute.
        builder.setSelection(json)
        val datePicker = builder.build()
        val listener: (Long) -> Unit = { selection ->
            setDate(AppUtils.localDayOfPickerSelection(selection))
            if (isNotesButton) {
                // With true, picking a date moves straight on to the time picker.
                showTimePicker()
            }
        }
        datePicker.addOnPositiveButtonClickListener(listener)
        // The date picker uses the child fragment manager, while the time picker below uses the
        // parent fragment manager.
        datePicker.show(childFragmentManager, MaterialDatePicker::class.java.canonicalName)
    }

    // Open time select dialog.
    fun showTimePicker() {
        // The 12 or 24 hour clock follows the device setting, and the picker opens in clock mode
        // on the calendar's hour and minute.
        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        val builder = MaterialTimePicker.Builder()
        builder.setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        builder.setHour(calendar[Calendar.HOUR_OF_DAY])
        builder.setMinute(calendar[Calendar.MINUTE])
        builder.setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        val timePicker = builder.build()
        // Confirming the time picker passes its hour and minute to setTime.
        timePicker.addOnPositiveButtonClickListener { setTime(timePicker.hour, timePicker.minute) }
        timePicker.show(parentFragmentManager, MaterialTimePicker::class.java.canonicalName)
    }
}
