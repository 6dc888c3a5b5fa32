/*
 * Shows one someday task from the shared HistoryViewModel, either read-only or, after showViewMode
 * runs, as editable inputs with a horizontal image strip, and writes the edits back to an
 * AppDatabase. onCreateView loads the record into the view model, onViewCreated fills the widgets
 * from it, and `calendar` carries the chosen reminder day and time between the pickers, setDate,
 * updateTimeText and saveTask. The view model's item list is the one image list that adding,
 * removing, rebuilding and saving all read and change. saveTask or closeOrDiscard ends the screen
 * by finishing SomedayInfoActivity or by popping the navigation back stack.
 */
package com.syvonix.dailypositivefocus.ui.someday

import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import adapters.DelayedAdapterAction
import ui.AdvertisingManager
import app.util.AlarmScheduler
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.syvonix.dailypositivefocus.R
import app.database.AppDatabase
import app.database.SomedayTask
import app.themes.binding.SomedayTaskInfoBinding
import app.ui.common.DismissClickListener
import app.reminders.PermissionChecker
import media.ImageImporter
import app.journey.ui.FileSelectionListener
import app.journey.ui.ImageItem
import app.journey.ui.ListenerPair
import listeners.TimePickerListener
import intents.ChallengeIntents
import media.NoteRecord
import listeners.ImageListener
import logging.CrashReporter
import app.someday.ui.HiltFragmentBase
import app.someday.ui.LongValueCallback
import app.someday.ui.SomedayTaskDialogListener
import app.someday.ui.TaskInfoClickListener
import app.ui.views.SettingsCheckListener
import switches.ReminderSwitchListener
import app.settings.AppUtils
import app.focus.viewmodel.BackgroundSource
import app.focus.viewmodel.BackgroundViewModel
import app.focus.viewmodel.HistoryViewModel
import app.focus.viewmodel.InstallPromptViewModel
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

/**
 * The activity-scoped view models share the record, the edit flag and the image list across
 * configuration changes, while the binding and menu items live only as long as the view.
 */
class SomedayTaskInfoFragment : HiltFragmentBase(), BackgroundSource,
    FileSelectionListener, AffirmationActionListener, ImageListener {
    lateinit var viewModel: HistoryViewModel
    /**
     * Null outside the onCreateView to onDestroyView window, so every binding!! access must run
     * while the view exists.
     */
    @JvmField var binding: SomedayTaskInfoBinding? = null
    var editMenuItem: MenuItem? = null
    var saveMenuItem: MenuItem? = null
    /**
     * Holds the reminder date and time being edited; setDate swaps in a new instance, so other
     * code must not keep a reference to the old one.
     */
    var calendar: Calendar = Calendar.getInstance(Locale.US)
    lateinit var adapter: ChallengesAdapter
    fun getTaskAdapter(): ChallengesAdapter {
        return adapter
    }

    @Inject
    lateinit var advertisingManager: AdvertisingManager
    /**
     * Background theme 0, 1 and 2 pick the light, dark and black styles, and any other value falls
     * back to light.
     */
    override fun getTheme(): Int {
        return when (AppUtils.getBackgroundTheme(requireContext())) {
            0 -> R.style.Challenges_Light
            1 -> R.style.Challenges_Dark
            2 -> R.style.Challenges_Black
            else -> R.style.Challenges_Light
        }
    }

    /**
     * Registers this fragment as the activity's background source and sends back presses through
     * closeOrDiscard, so unsaved edits get the same prompt as the home button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        ViewModelProvider(requireActivity()).get(BackgroundViewModel::class.java)
            .selectSource(this)
        val installPromptViewModel =
            ViewModelProvider(requireActivity()).get(InstallPromptViewModel::class.java)
        // When the opt-in is due, the install prompt's dialog is marked as already shown.
        if (InstallPromptViewModel.isOptInDue(requireActivity())) {
            ViewModelProvider(requireActivity()).get(InstallPromptViewModel::class.java).hasShownDialog =
                true
        } else {
            // Reading the injected manager fails fast when injection did not happen.
            requireContext()
            advertisingManager
        }
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = closeOrDiscard()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.someday_task_info, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        // getLong returns 0 for a missing key, so 0 means no task id was passed and nothing is
        // loaded.
        if (arguments != null && requireArguments().getLong("EXTRA_TASK_ID") != 0L) {
            val loadTaskId = requireArguments().getLong("EXTRA_TASK_ID")
            // The record is loaded only when recordView is not already true; recordLive is then
            // set to true.
            if (viewModel.recordView.value != true) viewModel.loadRecord(loadTaskId)
            viewModel.recordLive.value = true
        }
        binding = SomedayTaskInfoBinding.bind(view)
        PermissionChecker.pendingText = "editTaskAdapter"
        // The adapter must exist before onViewCreated and showViewMode call updateDataSet on it.
        adapter = ChallengesAdapter(null, this, true)
        val layoutManager = LinearLayoutManager(requireContext())
        // Images scroll sideways, and nested scrolling is off so the strip does not pass drags on
        // to the enclosing scroll view.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding!!.imageList.setNestedScrollingEnabled(false)
        binding!!.imageList.setLayoutManager(layoutManager)
        binding!!.imageList.setAdapter(getTaskAdapter())
        binding!!.titleInput.setListener(this)
        binding!!.notesInput.setListener(this)
        return view
    }

    /**
     * The background source is cleared and the binding dropped, so code that runs after this point
     * and uses binding!! throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ViewModelProvider(requireActivity()).get(BackgroundViewModel::class.java)
            .selectSource(null)
        binding = null
    }

    /**
     * Returns true for every listed menu id and false otherwise, so unknown items reach the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            R.id.NotesInfoDelete -> {
                val builder = MaterialAlertDialogBuilder(
                    requireContext()
                )
                builder.setMessage(R.string.delete_this_task)
                builder.setNegativeButton(
                    getString(R.string.btn_dialog_cancel),
                    DismissClickListener(0)
                )
                builder.setPositiveButton(getString(R.string.btn_dialog_delete),
                    SomedayTaskDialogListener(this, 0)
                )
                builder.show()
            }

            // The permission request runs only when the reminder switch is on, and saveTask is
            // passed as its callback; with the switch off the task is saved at once.
            R.id.NotesInfoSave -> {
                if (PermissionChecker.shouldRequestPermission(requireActivity())
                    && binding!!.reminderSwitch.isChecked()
                ) {
                    PermissionChecker.requestPermission(this) { saveTask() }
                } else {
                    saveTask()
                }
            }
            R.id.NotesInfoEdit -> showViewMode()
            R.id.NotesInfoShare -> ChallengeIntents.open(
                requireActivity(), 301)
            android.R.id.home -> closeOrDiscard()
            else -> handled = false
        }
        return handled
    }

    /**
     * Each preparation resets the menu to read-only (edit shown, save hidden); showViewMode then
     * flips it when the type argument is 3 or the view model's edit flag is true.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val delete = menu.findItem(R.id.NotesInfoDelete)
        delete?.setVisible(true)
        // Kept so showViewMode can check that the menu exists and toggle these items.
        editMenuItem = menu.findItem(R.id.NotesInfoEdit)
        (editMenuItem as MenuItem).setVisible(true)
        saveMenuItem = menu.findItem(R.id.NotesInfoSave)
        (saveMenuItem as MenuItem).setVisible(false)
        menu.findItem(R.id.NotesInfoShare).setVisible(true)
        val bundle = arguments
        if (bundle != null) if (bundle.getInt("type") == 3 || viewModel.getFlag() == true) showViewMode()
    }

    /**
     * Widgets are filled only when the view model holds a record; the three click listeners are
     * attached in every case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainActivity = requireActivity()
        val task = viewModel.getCurrentRecord()

        if (task != null) {
            binding!!.addImageButton.setVisibility(View.GONE)
            val reminderTime = task.reminder
            // A missing or past reminder starts the pickers at today's date with the calendar's
            // current hour and minute. For example, a calendar at 14:30 gives today at
            // 14:30:00.000, with the seconds cleared by updateTimeText.
            if (reminderTime == 0L || reminderTime < System.currentTimeMillis()) {
                setDate(System.currentTimeMillis())
                updateTimeText(
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            } else {
                calendar.setTimeInMillis(reminderTime)
                binding!!.dateText.setText(AppUtils.formatDateWithWeekday(calendar.timeInMillis))
                binding!!.timeText.setText(
                    AppUtils.formatHourMinute(
                        requireActivity(),
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE]
                    )
                )
            }
            // An AppDatabase is built only when none has been stored yet, so later calls reuse the
            // same instance.
            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = AppDatabase(
                    com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32
                )
            }
            val database = com.bumptech.glide.d_2.a!!

            // The listener is detached while the stored state is restored, so
            // SettingsCheckListener does not fire for a change the user did not make.
            binding!!.reminderSwitch.setOnCheckedChangeListener(null)
            binding!!.reminderSwitch.setChecked(reminderTime > System.currentTimeMillis())
            binding!!.reminderSwitch.setOnCheckedChangeListener(SettingsCheckListener(2, this))
            binding!!.reminderLayout.setVisibility(if (binding!!.reminderSwitch.isChecked) View.VISIBLE else View.GONE)

            // The three built-in category strings are merged with the stored ones and sorted for
            // the dropdown. Duplicates are not removed, so a stored name equal to a built-in one
            // appears twice.
            val stored = database.getSomedayTaskCategories() as ArrayList<String>
            val allCategories = arrayListOf(
                mainActivity.getString(R.string.dis_a),
                mainActivity.getString(R.string.dis_b),
                mainActivity.getString(R.string.dis_c)
            )
            allCategories.addAll(stored)
            if (allCategories.size > 1) Collections.sort(allCategories)

            val autocompleteadapter =
                ArrayAdapter(mainActivity, R.layout.dropdown_menu_item, allCategories)
            binding!!.categoryInput.setAdapter(autocompleteadapter)
            binding!!.categoryInput.setText(task.category)
            binding!!.titleInput.setText(task.title)
            binding!!.notesInput.setText(task.note)
            binding!!.categoryText.setText(task.category)
            binding!!.titleText.setText(task.title)
            binding!!.notesText.setText(task.note)

            // The listener is attached before setChecked runs, so restoring a done task does
            // trigger ReminderSwitchListener.
            binding!!.completedSwitch.setOnCheckedChangeListener(ReminderSwitchListener(this, task, 2))

            getTaskAdapter().updateDataSet(buildImageItems())

            // Entering edit mode here, after the fields are filled, covers a record that was
            // already in edit mode before the view was recreated.
            if (viewModel.getFlag() == true) showViewMode()

            binding!!.completedSwitch.setChecked(task.isDone == 1)

        }

        binding!!.addImageButton.setOnClickListener(TaskInfoClickListener(this, 0))
        binding!!.dateText.setOnClickListener(TaskInfoClickListener(this, 1))
        binding!!.timeText.setOnClickListener(TaskInfoClickListener(this, 2))
    }

    /**
     * Seconds and milliseconds are zeroed so the stored reminder and the comparison in
     * closeOrDiscard use whole minutes.
     */
    fun updateTimeText(hour: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        binding!!.timeText.setText(AppUtils.formatHourMinute(requireActivity(), hour, minute))
    }

    /**
     * The picker opens on the calendar's current day, and the chosen value is passed back through
     * the wrapped LongValueCallback.
     */
    fun showDatePicker(dateFromField: Boolean) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(calendar.timeInMillis)
        val datePicker = builder.build()
        datePicker.addOnPositiveButtonClickListener(ListenerPair(LongValueCallback(this, dateFromField, 1), 2))
        datePicker.show(parentFragmentManager, MaterialDatePicker::class.java.canonicalName)
    }

    /**
     * The clock format follows the device's 24-hour setting, and the picker opens at the
     * calendar's hour and minute.
     */
    fun showTimePicker() {
        val is24Hour = DateFormat.is24HourFormat(requireContext())
        val timeModel = MaterialTimePicker.Builder().setTimeFormat(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        timeModel.setHour(calendar.get(Calendar.HOUR_OF_DAY))
        timeModel.setMinute(calendar.get(Calendar.MINUTE))

        val picker = timeModel.build()
        picker.addOnPositiveButtonClickListener(TimePickerListener(this, picker))
        picker.show(
            childFragmentManager,
            MaterialTimePicker::class.java.canonicalName
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1230) saveTask()
    }

    /**
     * The image file is shared through the FileProvider authority "<package>.provider" with a read
     * grant, since the receiving viewer cannot open the raw file path. Failure to start a viewer
     * only shows a toast, and the click always counts as handled.
     */
    override fun onItemClick(position: Int): Boolean {
        val adapter = binding!!.imageList.getAdapter()
        if (adapter is ChallengesAdapter) {
            val info = adapter.getItem(position)
            if (info is ImageItem) {
                val file = File(info.getImagePath())
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                val photoURI = FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().getApplicationContext().getPackageName() + ".provider", file
                )
                intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                intent.setDataAndType(photoURI, "image/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    startActivity(
                        Intent.createChooser(intent, "")
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context?.applicationContext,
                        getString(R.string.visit_us_message), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return true
    }

    /**
     * The permission on the committed content is released in finally, whether the import succeeded
     * or failed.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat) {
        try {
            setBackground(
                ImageImporter.importImage(
                    requireContext(),
                    inputContentInfo.contentUri,
                    false
                )
            )
        } catch (ex: Exception) {
            CrashReporter.report()
        } finally {
            inputContentInfo.releasePermission()
        }
    }

    /**
     * The image is removed from the view model's list and the strip is rebuilt from that list, so
     * the adapter never drifts from what saveTask will store.
     */
    override fun onFileSelected(image: NoteRecord) {
        if (viewModel.itemsLive.value != null) {
            @Suppress("UNCHECKED_CAST")
            val list = viewModel.itemsLive.value as MutableList<NoteRecord>?
            list?.remove(image)
        }
        getTaskAdapter().updateDataSet(buildImageItems())
    }

    /**
     * The image goes to the front of the view model list and is added to the adapter. The
     * follow-up adapter action is posted 150 ms later, and only if the adapter has a RecyclerView.
     */
    override fun setBackground(imageEntry: NoteRecord?) {
        viewModel.prependItem(imageEntry)
        getTaskAdapter()
            .addItem(ImageItem(imageEntry, this, viewModel.getFlag() == true))
        val taskAdapter = getTaskAdapter()
        taskAdapter.recyclerView?.postDelayed(DelayedAdapterAction(taskAdapter, 0), 150)
    }

    /**
     * Takes only the day from the given time and keeps the hour and minute already chosen. For
     * example, a picked day at midnight with the calendar at 09:15 becomes that day at
     * 09:15:00.000.
     */
    fun setDate(timeInMillis: Long) {
        val newCalendar = Calendar.getInstance(Locale.US)
        newCalendar.setTimeInMillis(timeInMillis)
        newCalendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        newCalendar[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        newCalendar[Calendar.SECOND] = 0
        newCalendar[Calendar.MILLISECOND] = 0
        calendar = newCalendar
        binding!!.dateText.setText(AppUtils.formatDateWithWeekday(calendar.timeInMillis))
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu items; it runs again from that
     * method once they exist. Setting the flag makes the next menu preparation and view creation
     * return to this state.
     */
    fun showViewMode() {
        if (editMenuItem == null) return
        editMenuItem?.setVisible(false)
        (saveMenuItem as MenuItem).setVisible(true)
        binding!!.categoryInputLayout.setVisibility(View.VISIBLE)
        binding!!.categoryCard.setVisibility(View.GONE)
        binding!!.titleInputLayout.setVisibility(View.VISIBLE)
        binding!!.titleCard.setVisibility(View.GONE)
        binding!!.notesInputLayout.setVisibility(View.VISIBLE)
        binding!!.notesCard.setVisibility(View.GONE)
        binding!!.addImageButton.setVisibility(View.VISIBLE)
        viewModel.flagLive.value = true
        // The items are rebuilt because each ImageItem takes the edit flag when it is created.
        getTaskAdapter().updateDataSet(buildImageItems())
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.title = getString(R.string.title_edit)
    }

    /**
     * Does nothing without a context or a loaded record, and refuses to save when the title, the
     * notes and the image list are all empty.
     */
    fun saveTask() {
        val mainActivity = context ?: return
        val task = viewModel.getCurrentRecord()
        if (task == null) return
        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(
                com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32
            )
        }
        val database = com.bumptech.glide.d_2.a!!

        val notesTitle = binding!!.titleInput.text.toString()
        val notesText = binding!!.notesInput.text.toString()
        val category = binding!!.categoryInput.text.toString()

        if (notesTitle.length == 0 && notesText.length == 0
            && (viewModel.getItems() ?: emptyList()).isEmpty()
        ) {
            Toast.makeText(
                mainActivity.getApplicationContext(),
                R.string.error_empty_list, Toast.LENGTH_LONG
            ).show()
            return
        }

        // Only non-empty names that differ from the three built-in strings are stored as custom
        // categories.
        if (category.length > 0 && mainActivity.getString(R.string.dis_a) != category
            && mainActivity.getString(R.string.dis_b) != category
            && mainActivity.getString(R.string.dis_c) != category
        )
            database.saveSomedayTaskCategory(category)

        // The reminder is stored as 0 unless the reminder switch is on and the completed switch is
        // off. For example, reminder on with completed off stores calendar.timeInMillis, and
        // either other combination stores 0.
        val reminderTime = (if (binding!!.reminderSwitch.isChecked())
            (if (binding!!.completedSwitch.isChecked()) 0L else calendar.timeInMillis) else 0L)
        val reminderEnabled = if (binding!!.completedSwitch.isChecked()) 1 else 0
        // A completed task is stamped with the save time; an open task gets 0.
        val completionTimestamp = if (binding!!.completedSwitch.isChecked()) System.currentTimeMillis() else 0L
        val taskEntry = SomedayTask(
            category, notesTitle, notesText,
            task.itemGroup, reminderEnabled, task.id, completionTimestamp, reminderTime, task.created
        )
        // The task's stored images are rewritten from the current list under task.created with
        // group value 2, the same pair closeOrDiscard reads back.
        database.deleteOwnImages(
            2, task.created,
            viewModel.getItems() ?: emptyList<NoteRecord>()
        )
        val imagesToSave = viewModel.getItems()
        if (imagesToSave != null) {
            for (imageEntry in imagesToSave) {
                database.saveOwnImage(imageEntry, task.created, 2)
            }
        }
        val newId = database.saveSomedayTask(taskEntry)
        // An earlier alarm, keyed by the old id, is cancelled only when the save succeeded, the
        // old reminder was set and its time has changed.
        if (newId > 0) if (reminderTime != task.reminder && task.reminder > 0)
            AlarmScheduler.cancelReminder(mainActivity, task.id.toInt())
        // The alarm is keyed by the id that the save returned. When reminders are not allowed, a
        // toast is shown but scheduling still runs.
        if (newId > 0) if (binding!!.reminderSwitch.isChecked()) {
            if (!AppUtils.isReminderAllowed(requireActivity()))
                Toast.makeText(requireActivity().applicationContext, R.string.reminder_log_prefix, Toast.LENGTH_LONG).show()
            AlarmScheduler.scheduleAlarm(
                mainActivity,
                newId,
                calendar.timeInMillis
            )
        }
        Toast.makeText(mainActivity.getApplicationContext(), R.string.alert_message_saved, Toast.LENGTH_LONG).show()
        // Inside SomedayInfoActivity the activity is finished; otherwise the review-dialog
        // preference is set and the navigation back stack is popped.
        if (requireActivity() is SomedayInfoActivity) {
            requireActivity().finish()
        } else {
            AppUtils.setBooleanPreference(
                mainActivity,
                "PREFERENCES_SHOW_REVIEW_DIALOG",
                true
            )
            PermissionChecker.prepareExit(this)
            (requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController
                .popBackStack()
        }
    }

    fun onSaveRequested() {
        saveTask()
    }

    /**
     * Leaves at once when no record is loaded or nothing differs from the stored task; otherwise
     * it asks whether to cancel, discard or save.
     */
    fun closeOrDiscard() {
        val task = viewModel.getCurrentRecord()
        var saveMayRequireConsent = false

        if (task == null) {
            if (requireActivity() is SomedayInfoActivity)
                requireActivity().finish()
            else {
                PermissionChecker.prepareExit(this)
                (requireActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController
                    .popBackStack()
            }
            return
        }

        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(
                com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32
            )
        }
        val database = com.bumptech.glide.d_2.a!!

        val images = database.getOwnImages(task.created, 2)
        // Any difference counts: the completed state, a reminder time when the switch is on, the
        // image list compared with the stored one by equality, or any of the three texts.
        if (task.isDone == 1 != binding!!.completedSwitch.isChecked()
            || binding!!.reminderSwitch.isChecked() && calendar.timeInMillis != task.reminder
            || images != viewModel.getItems()
            || binding!!.notesInput.getText().toString() != task.note
            || binding!!.titleInput.getText().toString() != task.title
            || binding!!.categoryInput.getText().toString() != task.category
        ) saveMayRequireConsent = true
        if (!saveMayRequireConsent) {
            if (requireActivity() is SomedayInfoActivity)
                requireActivity().finish()
            else {
                PermissionChecker.prepareExit(this)
                (requireActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController
                    .popBackStack()
            }
        } else {
            val builder = MaterialAlertDialogBuilder(
                requireContext()
            )
            builder.setMessage(getString(R.string.alert_message_unsaved))
            builder.setNegativeButton(
                getString(R.string.btn_dialog_cancel),
                DismissClickListener(0)
            )
            builder.setNeutralButton(
                getString(R.string.discard),
                SomedayTaskDialogListener(this, 1)
            )
            builder.setPositiveButton(getString(R.string.save),
                SomedayTaskDialogListener(this, 2))
            builder.show()
        }
    }

    /**
     * Entries whose image path is empty are skipped, so they never appear in the strip even though
     * they stay in the view model list.
     */
    fun buildImageItems(): ArrayList<ImageItem> {
        val items = ArrayList<ImageItem>()
        val images = viewModel.getItems()
        if (images != null) for (entry in images) {
            val item =
                ImageItem(entry, this, viewModel.getFlag() == true)
            if (item.getImagePath().length > 0) items.add(item)
        }
        return items
    }
}
