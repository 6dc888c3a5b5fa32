/*
 * Shows one journal or affirmation entry and lets the user edit it, switching the screen between a
 * read-only view mode and an edit mode. Arguments read in onCreateView either describe an existing
 * entry, which goes into the activity-scoped JourneyInfoViewModel, or just a pending question for
 * a new one. onViewCreated and onPrepareOptionsMenu then fill the fields and choose the mode.
 * Attached images live in the view model's image list and are mirrored into a horizontal
 * ChallengesAdapter. Saving writes rows to the ownJourney table of a lazily created AppDatabase,
 * and back navigation compares the fields with the stored entry before leaving or asking to
 * discard.
 */
package com.syvonix.dailypositivefocus.ui.journey

import adapter.ChallengesAdapter
import adapters.DelayedAdapterAction
import adapters.AffirmationActionListener as ImageClickListener
import ui.AdvertisingManager
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import app.database.AppDatabase
import binding.FragmentJourneyInfoBinding
import app.mainui.FragmentComponent
import app.ui.common.DismissClickListener as ConfirmClickListener
import files.FileUtils
import listeners.ImageListener as ImageInputListener
import media.NoteRecord as JourneyImage
import intents.ChallengeIntents
import app.journey.ui.DelayedTextWatcher
import app.journey.ui.FileSelectionListener
import app.journey.ui.ImageItem
import app.journey.ui.JourneyInfoClickListener
import app.journey.ui.JourneyInfoDialogListener
import journey.JourneyInfoFragmentInjector
import app.journey.ui.JourneyItem
import media.ImageImporter
import app.reminders.PermissionChecker
import logging.CrashReporter
import app.settings.AppUtils
import viewmodel.JourneyListViewModel as JournalListViewModel
import viewmodel.JourneyInfoViewModel
import app.focus.viewmodel.BackgroundViewModel as SharedFocusViewModel
import app.focus.viewmodel.BackgroundSource as ViewModelCallbacks
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlin.random.Random

/**
 * The fragment is its own listener for image picks, keyboard-committed content and item clicks. It
 * also holds the component manager and wrapped context used to inject the AdvertisingManager when
 * it attaches.
 */
class JourneyInfoFragment : Fragment(), ViewModelCallbacks, FileSelectionListener, ImageClickListener,
    ImageInputListener, GeneratedComponentManager<Any> {

    /**
     * Obtained from requireActivity() in onCreateView, so the entry and its edited flag are shared
     * with the activity and outlive this fragment's view.
     */
    lateinit var viewModel: JourneyInfoViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * assumes it runs inside that window.
     */
    @JvmField var binding: FragmentJourneyInfoBinding? = null
    /**
     * Captured in onPrepareOptionsMenu; showEditMode returns at once while this is still null, so
     * edit mode cannot be shown before the menu has been prepared.
     */
    private var editItem: MenuItem? = null
    private var confirmItem: MenuItem? = null
    private lateinit var journalListViewModel: JournalListViewModel

    private lateinit var adapter: ChallengesAdapter
    /**
     * Holds the entry's date and time. setDate replaces the instance, setTime changes it in place,
     * and saveEntry uses its millis both as the entry date and as the image key.
     */
    var calendar: Calendar = Calendar.getInstance(Locale.US)

    /**
     * Set only when the arguments carry no EXTRA_TEXT; it decides whether pendingQuestion prefills
     * the text field or the category field.
     */
    private var isAffirmation = false
    /**
     * A non-empty value also makes onPrepareOptionsMenu switch to edit mode without showing an
     * interstitial.
     */
    private var pendingQuestion = ""

    /**
     * Both onAttach overloads wrap the context and inject; the mInjected flag in inject() means
     * the AdvertisingManager is fetched only once even when both overloads run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If a wrapped context already exists, it must belong to the activity now attaching;
        // otherwise checkState fails with the given message.
        AppUtils.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        journalListViewModel =
            ViewModelProvider(requireActivity()).get(JournalListViewModel::class.java)
        val sharedViewModel = ViewModelProvider(requireActivity()).get(
            SharedFocusViewModel::class.java
        )
        // Registers this fragment as the current source on the shared activity-scoped view model;
        // onDestroyView clears it again by passing null.
        sharedViewModel.selectSource(this)

        // Tied to this fragment's lifecycle, so the system back press goes to handleBack only
        // while the fragment is active, and the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(requireActivity()).get(JourneyInfoViewModel::class.java)

        val bundle = arguments
        if (bundle != null) {
            val providedQuestion = bundle.getString("EXTRA_TEXT")

            // A non-empty EXTRA_TEXT means an existing entry. A JourneyItem is built from the
            // group, date, question and text extras and stored in the view model, so onViewCreated
            // starts in view mode.
            if (!providedQuestion.isNullOrEmpty()) {
                viewModel.setJourneyItem(
                    JourneyItem(
                        bundle.getInt("EXTRA_GROUP"),
                        bundle.getLong("EXTRA_DATE"),
                        0,
                        bundle.getString("EXTRA_QUESTION", ""),
                        bundle.getString("EXTRA_TEXT", "")
                    )
                )
            } else {
                // Without text, this is a new entry; the question is kept until onViewCreated
                // places it in a field.
                pendingQuestion = bundle.getString("EXTRA_QUESTION", "")
                isAffirmation = bundle.getBoolean("EXTRA_IS_AFFIRMATION", false)
            }
        }

        binding = FragmentJourneyInfoBinding.inflate(inflater, container, false)

        // Index 0 of JourneyInfoClickListener belongs to this button; the date and time fields use
        // 1 and 2 in onViewCreated.
        binding!!.fabAdd.setOnClickListener(JourneyInfoClickListener(this, 0))

        // Must be assigned before getQuestionsAdapter is first called, because that method returns
        // this lateinit field directly.
        adapter = ChallengesAdapter(null, this, true)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding!!.recyclerView.setNestedScrollingEnabled(false)
        binding!!.recyclerView.setLayoutManager(layoutManager)
        binding!!.recyclerView.setAdapter(getQuestionsAdapter())

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val sharedViewModel = ViewModelProvider(requireActivity()).get(
            SharedFocusViewModel::class.java
        )
        sharedViewModel.selectSource(null)

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val item = viewModel.getJourneyItem()

        // The category dropdown is filled from loadCategories only outside the affirmation header,
        // which means a database read on every view creation.
        if (!journalListViewModel.isAffirmationHeader()) {
            val categoryAdapter = ArrayAdapter(activity, R.layout.journey_category_dropdown_item, loadCategories())
            binding!!.categoryDropdown.setAdapter(categoryAdapter)
        }

        // Routes content committed from the keyboard in this field to onCommitContent.
        binding!!.autoTextImage.setListener(this)

        if (journalListViewModel.isAffirmationHeader()) {
            binding!!.categoryLayout.setHint(getString(R.string.affirmation))
        }

        // Existing entry: hides the add button and fills date, time, category and text from the
        // stored item. autoText is shown only when the category is non-empty.
        if (item != null) {
            binding!!.fabAdd.setVisibility(View.GONE)

            calendar.setTimeInMillis(item.date)
            binding!!.autoDate.setText(
                AppUtils.formatDate(calendar.getTimeInMillis())
            )
            binding!!.autoTime
                .setText(
                    AppUtils.formatTime(
                        requireActivity(), calendar.get(Calendar.HOUR_OF_DAY), calendar[Calendar.MINUTE]
                    )
                )
            binding!!.categoryDropdown.setText(item.category)
            binding!!.autoTextImage.setText(item.text)
            if (item.category.isNotEmpty()) {
                binding!!.autoText.setVisibility(View.VISIBLE)
                binding!!.autoText.setText(item.category)
            } else {
                binding!!.autoText.setVisibility(View.GONE)
            }
            binding!!.autoTextMulti.setText(item.text)

            // If the view model already marks the entry as edited, for example after the view was
            // recreated, edit mode is restored.
            if (viewModel.isEdited.value == true) {
                showEditMode(true)
            }
            getQuestionsAdapter().updateDataSet(getImageItems())
        } else {
            // New entry: the date becomes today while the calendar's current hour and minute are
            // kept. setTime then also enters edit mode, with an interstitial.
            setDate(System.currentTimeMillis())
            setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar[Calendar.MINUTE])

            if (isAffirmation) {
                binding!!.autoTextImage.setText(pendingQuestion)
            } else {
                binding!!.categoryDropdown.setText(pendingQuestion)
            }
            showEditMode(true)
        }

        binding!!.autoDate.setOnClickListener(JourneyInfoClickListener(this, 1))

        binding!!.autoTime.setOnClickListener(JourneyInfoClickListener(this, 2))
    }

    /**
     * Clones the inflater with the component context wrapper, so views inflated for this fragment
     * get that context instead of the bare activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var result = super.onGetLayoutInflater(savedInstanceState)
        result = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this))
        return result
    }

    /**
     * Returns false only for ids not listed here, leaving them to other handlers; every listed id
     * reports the event as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            handleBack()
        } else if (id == R.id.action_save_entry) {
            saveEntry()
        } else if (id == R.id.action_edit_entry) {
            showEditMode(true)
        } else if (id == R.id.action_delete) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle(R.string.activity_delete)
            builder.setNegativeButton(getString(R.string.cancel), ConfirmClickListener(0))
            // Delete uses listener index 2, while the discard dialog uses 1 for discard and 0 for
            // save.
            builder.setPositiveButton(getString(R.string.delete), JourneyInfoDialogListener(this, 2))
            builder.show()
        } else if (id == R.id.action_open_activity_pro) {
            val viewModel = journalListViewModel
            // Under the affirmation header the pro screen opens for the current header; otherwise
            // openPro is called with the fixed value 11.
            if (viewModel.isAffirmationHeader()) {
                ChallengeIntents.openAffirmationPro(requireActivity(), journalListViewModel.getCurrentHeader())
            } else {
                ChallengeIntents.openPro(requireActivity(), 11)
            }
        } else {
            return false
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Delete is offered only for an entry that already exists in the view model.
        menu.findItem(R.id.action_delete)?.setVisible(viewModel.getJourneyItem() != null)
        // Resets the menu to view mode, with edit visible and save hidden. The checks below switch
        // back to edit mode when needed, through showEditMode, which needs editItem to be set
        // first.
        editItem = menu.findItem(R.id.action_edit_entry)
        (editItem as MenuItem).setVisible(true)
        (editItem as MenuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        confirmItem = menu.findItem(R.id.action_save_entry)
        (confirmItem as MenuItem).setVisible(false)
        menu.findItem(R.id.action_open_activity_pro).setVisible(true)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        try {
            // When hosted by ChallengeActivity, the item with this resource id is hidden; any
            // exception here is ignored.
            if (requireActivity() is ChallengeActivity) {
                menu.findItem(2131361907).setVisible(false)
            }
        } catch (e: Exception) {
        }

        // A type argument of 3, or a pending question, enters edit mode without an interstitial.
        val args = arguments
        if (args != null) {
            if (args.getInt("type") == 3) {
                showEditMode(false)
            } else if (pendingQuestion.length > 0) {
                showEditMode(false)
            }
        }

        // New entries and entries already marked as edited go back to edit mode, undoing the
        // view-mode reset above each time the menu is prepared.
        if (viewModel.isEdited.value == true || viewModel.getJourneyItem() == null) {
            showEditMode(false)
        }
    }

    /**
     * The committed URI is imported as an image and added through setBackground. The finally block
     * releases the content permission whether the import succeeds or fails.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat) {
        try {
            val context = requireContext()
            val contentUri = inputContentInfo.contentUri
            setBackground(ImageImporter.importImage(context, contentUri, false))
        } catch (e: Exception) {
            CrashReporter.report()
        } finally {
            inputContentInfo.releasePermission()
        }
    }

    /**
     * Removes the picked image from the view model's list. For a new entry whose file still
     * exists, the image is also passed to CrashReporter.remove. The adapter is then rebuilt from
     * the remaining images.
     */
    override fun onFileSelected(image: JourneyImage) {
        if (viewModel.imagesData.value != null) {
            viewModel.imagesData.value?.remove(image)
        }
        try {
            if (viewModel.getJourneyItem() == null && FileUtils.exists(image)) {
                CrashReporter.remove(image)
            }
        } catch (e: Exception) {
        }
        getQuestionsAdapter().updateDataSet(getImageItems())
    }

    private fun getQuestionsAdapter(): ChallengesAdapter {
        return adapter
    }

    /**
     * Takes the day from time but keeps the current hour and minute. For example, the calendar at
     * 14:30 on day A plus a time of 09:00 on day B gives 14:30 on day B; seconds and milliseconds
     * come from time.
     */
    fun setDate(time: Long) {
        val calendarTemp = Calendar.getInstance(Locale.US)
        calendarTemp.setTimeInMillis(time)
        calendarTemp[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        calendarTemp[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        calendar = calendarTemp
        binding!!.autoDate
            .setText(
                AppUtils.formatDate(calendar.getTimeInMillis())
            )
    }

    /**
     * Changes the calendar in place, updates the label, and enters edit mode with an interstitial.
     */
    fun setTime(hour: Int, min: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = min
        binding!!.autoTime.setText(
            AppUtils.formatTime(requireActivity(), hour, min)
        )
        showEditMode(true)
    }

    /**
     * Does nothing until the menu is prepared. It swaps the read-only cards for input layouts,
     * shows the save action, records edit mode in the view model, and rebuilds the image items so
     * they carry the edit flag. The parameter only decides whether an interstitial is shown.
     */
    private fun showEditMode(addToBackStack: Boolean) {
        if (editItem == null) return
        editItem!!.setVisible(false)
        (confirmItem as MenuItem).setVisible(true)
        binding!!.categoryLayout.setVisibility(View.VISIBLE)
        binding!!.categoryCard.setVisibility(View.GONE)
        binding!!.textLayout.setVisibility(View.VISIBLE)
        binding!!.textCard.setVisibility(View.GONE)
        binding!!.autoTextImage.requestFocus()
        // Puts the cursor at the end of the text, or at 0 when the text is null.
        binding!!.autoTextImage.setSelection(binding!!.autoTextImage.text?.length ?: 0)
        binding!!.fabAdd.setVisibility(View.VISIBLE)
        if (addToBackStack) {
            advertisingManager.showInterstitial(requireActivity())
        }
        viewModel.editedData.value = true
        getQuestionsAdapter().updateDataSet(getImageItems())

        // The Edit subtitle appears only when an existing entry is being edited.
        if (viewModel.getJourneyItem() != null) {
            (requireActivity() as AppCompatActivity).supportActionBar?.setSubtitle(getString(R.string.edit))
        }

        // A new DelayedTextWatcher is added on every call; a failure to show the soft keyboard is
        // ignored.
        binding!!.autoTextImage.addTextChangedListener(DelayedTextWatcher(this))
        try {
            val textView = binding!!.autoTextImage
            (textView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                textView,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps each image in the view model with the current edited flag and drops items whose
     * imagePath is empty. The result is an empty list when there are no images.
     */
    private fun getImageItems(): ArrayList<ImageItem> {
        val items = ArrayList<ImageItem>()
        val temp = viewModel.images.value
        if (temp != null) {
            for (image in temp) {
                val item = ImageItem(image, this, viewModel.isEdited.value == true)
                if (item.imagePath.length > 0) {
                    items.add(item)
                }
            }
        }
        return items
    }

    /**
     * For an existing entry, the screen closes directly only if the text, the stored image, the
     * category and the date all match the fields. The stored image is looked up with the entry
     * date and 1, the key saveEntry uses. Any difference, or a new entry with text or an image,
     * opens the discard dialog instead.
     */
    private fun handleBack() {
        val item = viewModel.getJourneyItem()
        if (item != null) {
            // The database is created on first use with this name and arguments; saveEntry and
            // loadCategories repeat the same lazy creation.
            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = AppDatabase(
                    com.bumptech.glide.c.c(),
                    "DailyPositiveDBName8.db",
                    null, 32
                )
            }
            val temp = com.bumptech.glide.d_2.a!!.getOwnImage(item.date, 1)

            if (item.text == binding!!.autoTextImage.text.toString()
                && temp == viewModel.getImage()
                && item.category == binding!!.categoryDropdown.text.toString()
                && item.date == calendar.getTimeInMillis()
            ) {
                requireActivity()
                PermissionChecker.hideKeyboard(this)
                (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    as NavHostFragment).navController.popBackStack()
            } else {
                showDiscardDialog()
            }
        } else if (binding!!.autoTextImage.text.toString().length > 0
            || viewModel.getImage() != null
        ) {
            showDiscardDialog()
        } else {
            requireActivity()
            PermissionChecker.hideKeyboard(this)
            (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController.popBackStack()
        }
    }

    /**
     * Cancel only dismisses the dialog; Discard and Save go to JourneyInfoDialogListener with
     * indices 1 and 0.
     */
    private fun showDiscardDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.discard_question))
        builder.setNegativeButton(getString(R.string.cancel), ConfirmClickListener(0))
        builder.setNeutralButton(getString(R.string.discard), JourneyInfoDialogListener(this, 1))
        builder.setPositiveButton(getString(R.string.save), JourneyInfoDialogListener(this, 0))
        builder.show()
    }

    /**
     * Checks the input, removes the old version of an edited entry, saves images and new
     * categories, and inserts the text rows. It then shows a toast, sets the review preference,
     * and pops the navigation stack.
     */
    fun saveEntry() {
        val context: Context = requireContext()
        val item = viewModel.getJourneyItem()

        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(
                com.bumptech.glide.c.c(),
                "DailyPositiveDBName8.db",
                null, 32
            )
        }
        val database = com.bumptech.glide.d_2.a!!

        var col = binding!!.categoryDropdown.text.toString()
        var text = binding!!.autoTextImage.text.toString()
        // Empty text with no images stops here with a toast, and nothing is written or deleted.
        if (text.length == 0 && (viewModel.images.value ?: emptyList()).isEmpty()) {
            Toast.makeText(context.applicationContext, R.string.empty_image_text, Toast.LENGTH_LONG)
                .show()
            return
        }

        // An update works as a delete followed by a fresh insert, so a saved entry gets a new
        // random group on each save.
        if (item != null) {
            database.deleteJourneyEntry(item, viewModel.images.value ?: emptyList())
        }

        // A category not in the current list is passed to insertOwnJourneyTitle before the entry
        // is written.
        if (!loadCategories().contains(col)) {
            database.insertOwnJourneyTitle(col)
        }

        val date = calendar.getTimeInMillis()
        // The current fragment value of the list view model is stored as the row's typeGroup.
        val type = journalListViewModel.currentFragment

        val images = viewModel.images.value
        if (images != null) {
            for (image in images) {
                // Every image is stored under the entry's millis and 1, the same key handleBack
                // reads back.
                database.saveOwnImage(image, calendar.getTimeInMillis(), 1)
            }
        }

        // Random value in [0, Int.MAX_VALUE) shared by all rows of this entry.
        val group = Random.nextInt(Int.MAX_VALUE)
        // Apostrophes are stored as "HEITTO"
        col = col.replace("'", "HEITTO")
        text = text.replace("'", "HEITTO")
        // Truncation applies to the encoded category: each apostrophe becomes six characters, so
        // "it's" becomes "itHEITTOs", and only the first 255 characters are kept.
        if (col.length > 255) {
            col = col.substring(0, 255)
        }
        val write = database.writableDatabase
        try {
            // Text is split into 255-character parts. For example, 600 characters give parts of
            // 255, 255 and 90, stored with itemIndex 0, 1 and 2, each with count 3 and the same
            // itemGroup.
            if (text.length > 255) {
                // A long text is stored as several rows sharing one item group
                val split = text.chunked(255)
                val listSize = split.size
                var count = 0
                for (part in split) {
                    val values = ContentValues()
                    values.put("category", col)
                    values.put("text", part)
                    values.put("date", date)
                    values.put("itemIndex", count)
                    values.put("count", listSize)
                    values.put("itemGroup", group)
                    values.put("typeGroup", type)
                    // With CONFLICT_REPLACE, a row that breaks a table constraint replaces the
                    // existing row instead of failing.
                    write.insertWithOnConflict(
                        "ownJourney", null,
                        values, SQLiteDatabase.CONFLICT_REPLACE
                    )
                    count++
                }
            } else {
                // Short text is stored as one row with itemIndex 0 and count 1. Any exception
                // while inserting is ignored, and the toast and navigation below still run.
                val values = ContentValues()
                values.put("category", col)
                values.put("text", text)
                values.put("date", date)
                values.put("itemIndex", 0)
                values.put("count", 1)
                values.put("itemGroup", group)
                values.put("typeGroup", type)
                write.insertWithOnConflict(
                    "ownJourney", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE
                )
            }
        } catch (e: Exception) {
        }

        var toastMsg: String
        // The toast chooses between updated and added, and between affirmation and journey
        // wording, based on the header.
        if (item != null) {
            toastMsg = context.applicationContext.getString(if (journalListViewModel.isAffirmationHeader()) R.string.info_affirmation_updated else R.string.journey_updated)
            Toast.makeText(context.applicationContext, toastMsg, Toast.LENGTH_SHORT).show()
        } else {
            toastMsg = context
                .getString(if (journalListViewModel.isAffirmationHeader()) R.string.info_affirmation_added else R.string.journey_added)
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
        }

        // Set to true after every save that passes validation.
        AppUtils.putBoolean(
            context, "PREFERENCES_SHOW_REVIEW_DIALOG",
            true
        )
        PermissionChecker.hideKeyboard(this)
        // The navigation stack is popped only in MainActivity or ChallengeActivity hosts.
        if (requireActivity() is MainActivity) {
            (requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController.popBackStack()
        } else if (requireActivity() is ChallengeActivity) {
            (requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController.popBackStack()
        } else {
            requireActivity()
        }
    }

    /**
     * Combines the saved categories, the user's own questions for each loop value, and a
     * string-array resource into one list. The list is sorted when it has more than one entry.
     */
    private fun loadCategories(): MutableList<String> {
        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(
                com.bumptech.glide.c.c(),
                "DailyPositiveDBName8.db",
                null, 32
            )
        }
        val database = com.bumptech.glide.d_2.a!!
        val db = database.readableDatabase
        val categories = ArrayList<String>()

        /*--------------add own journey categories------------------- */
        var c = db.rawQuery("select * from ownJourneyTitle", null)
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                categories.add(
                    c.getString(c.getColumnIndex("category"))
                )
            }
            c.close()
        }
        c.close()

        /*--------------add own journey affirmations and questions----------------*/
        val ownQuestions = ArrayList<String>()
        // Each loop pass runs a query filtered by ownQuestionsType, and loadQuestions closes its
        // cursor.
        for (number in com.bumptech.glide.c.n(10000)) {
            c = database.readableDatabase.rawQuery(
                "select * from ownQuestions where ownQuestionsType=${(number as Number).toInt()}", null
            )
            ownQuestions.addAll(loadQuestions(c))
        }

        val activity = resources.getStringArray(2130903055)
        val answers = activity.toMutableList()

        answers.addAll(categories)
        answers.addAll(ownQuestions)
        // Sorts with String natural order, which is case-sensitive, so "Zen" comes before "calm".
        if (answers.size > 1) {
            Collections.sort(answers)
        }
        return answers
    }

    /**
     * Reads the ownQuestion column of every row, turns each HEITTO back into an apostrophe, and
     * closes the cursor even when it has no rows.
     */
    private fun loadQuestions(c: Cursor): ArrayList<String> {
        val answers = ArrayList<String>()
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                answers.add(
                    c.getString(c.getColumnIndex("ownQuestion"))
                        .replace("HEITTO", "'")
                )
            }
        }
        c.close()

        return answers
    }

    /**
     * Opens a clicked image in another app through a FileProvider URI, whose authority is the
     * package name plus ".provider", with read permission granted. If no activity can start, a
     * toast is shown. It returns true for any position.
     */
    override fun onItemClick(arg: Int): Boolean {
        val adapter = binding!!.recyclerView.getAdapter()

        if (adapter is ChallengesAdapter) {
            val `object` = adapter.getItem(arg)

            if (`object` is ImageItem) {
                val file = File(`object`.imagePath)
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)

                val contentUri = FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().getApplicationContext().getPackageName() + ".provider", file
                )

                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                intent.setDataAndType(contentUri, "image/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    startActivity(Intent.createChooser(intent, ""))
                } catch (e: Exception) {
                    Toast.makeText(
                        context?.getApplicationContext(),
                        getString(R.string.history_notification_app),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return true
    }

    /**
     * Creates the image list if it is missing, then inserts the image first in both the list and
     * the adapter. After 150 ms it posts a DelayedAdapterAction with index 0 on the adapter's
     * RecyclerView, if one is attached.
     */
    override fun setBackground(image: JourneyImage) {
        val viewModel = viewModel
        if (viewModel.imagesData.value == null) {
            viewModel.imagesData.setValue(ArrayList())
        }
        viewModel.imagesData.value?.add(0, image)
        getQuestionsAdapter().addItem(
            ImageItem(
                image,
                this, viewModel.isEdited.value == true
            )
        )
        val questionsAdapter = getQuestionsAdapter()
        questionsAdapter.recyclerView?.postDelayed(DelayedAdapterAction(questionsAdapter, 0), 150L)
    }

    private var componentContext: ContextWrapper? = null

    private var isContextAvailable: Boolean = false

    /**
     * Returns null only while the superclass has no context and the flag is false; otherwise it
     * returns the wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !isContextAvailable) {
            null
        } else {
            initializeComponentContext()
            return componentContext
        }
    }

    /**
     * The wrapper and the availability flag are set together and only once, on the first call that
     * finds no wrapper.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isContextAvailable = AppUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    private val lock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Double-checked locking on the volatile field, so concurrent callers create at most one
     * FragmentComponentManager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Injection runs only once, and the flag is set before the component is asked for the
     * AdvertisingManager provider.
     */
    private fun inject() {
        if (!mInjected) {
            mInjected = true
            advertisingManager = ((generatedComponent() as JourneyInfoFragmentInjector) as FragmentComponent)
                .singletonComponent.advertisingManagerProvider.get() as AdvertisingManager
        }
    }

    private lateinit var advertisingManager: AdvertisingManager

    /**
     * The default factory is whatever d_2.l returns for this fragment and the superclass factory.
     * It applies only to lookups owned by this fragment, not the requireActivity() lookups above.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = com.bumptech.glide.d_2.l(this, super.defaultViewModelProviderFactory)

    private var mInjected = false
}
