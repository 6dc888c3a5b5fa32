/*
 * Shows the user's "someday" tasks from the local database as a list, either the open ones or,
 * when the IS_DONE_EXTRA argument is true, the completed ones under an achievements title.
 * loadItems builds the rows, the adapter displays them, and refreshList rebuilds them after the
 * create screen closes or the notification permission request returns. Clicks and context-menu
 * picks either prepare an activity-level view model and then navigate, or start another activity
 * for a result. The fragment acts as the adapter's item listener between onCreateView and
 * onDestroyView, and the view binding exists only in that span.
 */
package app.someday.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.De
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity
import app.database.AppDatabase
import app.database.SomedayTask
import app.focus.viewmodel.HistoryViewModel
import app.focus.viewmodel.InstallPromptViewModel
import app.focus.viewmodel.ReminderViewModel
import app.focus.viewmodel.ScheduleViewModel
import app.settings.AppUtils
import app.ui.common.DialogActionListener
import app.ui.common.DismissClickListener
import adapter.ChallengesAdapter
import adapters.SomedayItemListener
import items.ListItem
import logging.CrashReporter
import intents.ChallengeIntents
import app.reminders.PermissionChecker
import base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import providers.ViewModelProviderHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class SomedayTasksFragment : BaseFragment(), SomedayItemListener {
    /**
     * Whatever the user answers, the list is rebuilt, so the notification-permission row from
     * loadItems disappears once the permission is granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { refreshList() }
    private var _binding: De? = null
    /**
     * Set in onCreate and read in onResume; the same model is obtained from the hosting activity,
     * so its hasShownDialog flag is shared with the other tab page.
     */
    private lateinit var adsModel: InstallPromptViewModel

    @JvmField var adapter: ChallengesAdapter? = null

    /**
     * The menu item's group id carries the adapter position of the long-pressed row; positions
     * outside the current item list are ignored but still reported as handled.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val itemPosition = item.groupId
        if (itemPosition < 0) { return true }
        if(itemPosition >= (adapter?.items?.size ?: 0)) { return true }
        val holder = adapter?.getItem(itemPosition)
        // Only task rows have edit and delete entries; header, due-date and permission rows fall
        // through to return true with no action.
        if (holder is TaskItem) {
            when (item.itemId) {
                R.id.editTaskButton -> {
                    val id = holder.data.id
                    try {
                        val viewModel =
                            ViewModelProviderHelper(requireActivity()).get(
                                HistoryViewModel::class.java
                            )
                        // The view model is reset and then loaded with the task id before
                        // navigating, so the destination finds this task's record rather than a
                        // previous one.
                        viewModel.reset()
                        viewModel.loadRecord(id)
                        val navHostFragment = requireActivity().supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        navHostFragment.navController.navigate(R.id.action_task_nav, null)
                    } catch (e: Exception) {

                    }
                }
                R.id.deleteTaskButton -> {
                    // Cancel is wired to the positive button and delete to the negative one; the
                    // delete listener receives the row, this fragment and its position.
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(R.string.delete_task)
                    builder.setPositiveButton(resources.getString(R.string.general_cancel),
                        DismissClickListener(0))
                    builder.setNegativeButton(resources.getString(R.string.general_delete),
                        DialogActionListener(holder, this, itemPosition, 6))
                    builder.show()
                }
            }
        }
        return true
    }

    /**
     * Search and permissions entries are made visible each time the options menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item: MenuItem = menu.findItem(R.id.menuItemSearch)
        item.isVisible = true

        val itemPermissions: MenuItem = menu.findItem(R.id.menuItemPermissions)
        itemPermissions.isVisible = true
    }

    /**
     * Clears the shared history view model so the destination starts without a previously loaded
     * record, then navigates.
     */
    fun deleteCompleted() {
        try {
            val viewModel =
                ViewModelProviderHelper(requireActivity()).get(
                    HistoryViewModel::class.java
                )
            viewModel.reset()
            val navHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment.navController.navigate(R.id.action_task_done, null)
        } catch (e: Exception) {

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onPrepareOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        adsModel = ViewModelProviderHelper(requireActivity()).get(
            InstallPromptViewModel::class.java
        )

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up by id, and a missing one fails at once with its
        // resource name rather than later with a bare null.
        val view = layoutInflater.inflate(R.layout.fragment_someday_tasks, null, false)
        val addButton = com.bumptech.glide.d_2.e(view, R.id.addTaskFab) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.addTaskFab))
        val emptyText = com.bumptech.glide.d_2.e(view, R.id.emptyText) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.emptyText))
        val recyclerView = com.bumptech.glide.d_2.e(view, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        _binding = De(view as ConstraintLayout, addButton, emptyText, recyclerView, 2)
        val rootView = binding.r as ConstraintLayout

        // _binding is already set here, so loadItems can safely use binding for the achievements
        // title.
        val items = loadItems()

        var isAchievement = false
        arguments?.let {
            isAchievement = it.getBoolean(IS_DONE_EXTRA, false)
        }

        if(isAchievement) {
            (binding.t_3 as MaterialTextView).setText(R.string.achievements)
        }

        // onDestroyView sets adapter to null, so a fresh view normally builds a new adapter; an
        // adapter that still exists is reused with this fragment re-attached as its listener and
        // given the new rows.
        if (adapter == null) {
            PermissionChecker.pendingText = "tasksAdapter"
            val adapter = ChallengesAdapter(
                items,
                this,
                false
            )
            // Stable ids let the list keep row identity and animations when updateDataSet replaces
            // the rows.
            adapter.setHasStableIds(true)
            adapter.showAllHeaders()
            this.adapter = adapter
            // Saved scroll state is not applied while the adapter has no rows, so it is not lost
            // on an empty first layout.
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            this.adapter?.addListener(this)
            this.adapter?.updateDataSet(items)
        }
        val linearLayoutManager1 = LinearLayoutManager(requireContext())
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL)
        (binding.u as RecyclerView).setLayoutManager(linearLayoutManager1)
        (binding.u as RecyclerView).setAdapter(adapter)


        // In the to-do view loadItems always puts one due-date row first, so the text is hidden
        // only above one row; for example, a due-date row plus two tasks gives 3 > 1 and hides it,
        // while the completed view hides it as soon as any row exists.
        if (isAchievement) {
            (binding.t_3 as MaterialTextView).visibility = if ((adapter?.items?.size ?: 0) > 0) View.GONE else View.VISIBLE
        } else {

            (binding.t_3 as MaterialTextView).visibility = if ((adapter?.items?.size ?: 0) > 1) View.GONE else View.VISIBLE
        }

        savedInstanceState?.let { bnd ->
            bnd.getParcelable<Parcelable>("adapterPosition")?.let {

                // Restoring is posted so it runs after the layout manager and adapter set above
                // have taken effect.
                val runnable = Runnable { (binding.u as RecyclerView).layoutManager?.onRestoreInstanceState(it) }

                (binding.u as RecyclerView).post(runnable)
            }
        }

        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The binding can already be null if the state is saved after onDestroyView, in which case
        // no scroll position is stored.
        _binding?.let { bnd ->
            outState.putParcelable("adapterPosition", (bnd.u as RecyclerView).layoutManager?.onSaveInstanceState())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Detaching before the view is gone keeps the adapter from calling back into a fragment
        // that has no view.
        adapter?.removeListener(this)
        adapter = null
        super.onDestroyView()

        _binding = null
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, so callers such as loadItems and
     * refreshList need a live view.
     */
    val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val reminderModel =
            ViewModelProviderHelper(requireActivity()).get(
                ReminderViewModel::class.java
            )
    }

    /**
     * Loads the task into the shared history view model before navigating to the detail
     * destination, in the same order as the edit action.
     */
    fun openTask(id: Long) {
        try {
            val viewModel =
                ViewModelProviderHelper(requireActivity()).get(
                    HistoryViewModel::class.java
                )
            viewModel.reset()
            viewModel.loadRecord(id)
            val navHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment.navController.navigate(R.id.action_task_detail, null)
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()

        val theHostActivity = requireActivity()
        // Inside MainActivity the activity's own add button is rewired to this fragment and the
        // in-layout button is hidden; in any other host the in-layout button is shown and used
        // instead.
        if (theHostActivity is MainActivity) {
            val mainActivity = theHostActivity
            mainActivity.getAddFab().setOnClickListener {
                val intent = Intent(requireActivity(), SomedayCreateActivity::class.java)

                // An empty category id is passed, so the create screen is opened without a preset
                // category.
                intent.putExtra(SomedayCreateActivity.CATEGORY_ID_EXTRA, "")
                this.startActivityForResult(
                    intent, 1201)
            }

            (binding.s as FloatingActionButton).visibility = View.GONE
        } else {

            (binding.s as FloatingActionButton).visibility = View.VISIBLE

            (binding.s as FloatingActionButton).setOnClickListener(View.OnClickListener {
                val intent = Intent(requireActivity(), SomedayCreateActivity::class.java)

                intent.putExtra(SomedayCreateActivity.CATEGORY_ID_EXTRA, "")
                this.startActivityForResult(
                    intent, 1201)
            })
        }

            // Nothing is prompted until two minutes after the first install time; for example, an
            // install time at 10:00 only logs until 10:02.
            val installDateCalendar: Calendar = Calendar.getInstance()
            installDateCalendar.timeInMillis = InstallPromptViewModel.getFirstInstallTime()
            CrashReporter.log(
                AppUtils.formatDateTime(
                    installDateCalendar.timeInMillis
                )
            )
            installDateCalendar.add(Calendar.MINUTE, 2)
            if(System.currentTimeMillis() < installDateCalendar.timeInMillis) {

                CrashReporter.log(
                    AppUtils.formatDateTime(
                        installDateCalendar.timeInMillis
                    ))
            } else {
                // The prompt appears only when it is due and the shared flag is still true.
                if(InstallPromptViewModel.isOptInDue(requireActivity()) && adsModel.hasShownDialog) {

                    ChallengeIntents.showInstallPrompt(requireActivity())
                    // Shown: the other tab page, resuming with this one, does not show it again.
                    adsModel.hasShownDialog = false
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unhandled ids return false so other menu handlers still get them.
        return when (item.itemId) {
            R.id.menuItemSearch -> {
                 // The search screen's result is handled in onActivityResult under code 1202.
                 startActivityForResult(
                     Intent(requireActivity(), SearchSomedayTasksActivity::class.java),
                     1202
                 )
                true
            }
            R.id.menuItemPermissions -> {
                ChallengeIntents.openPermissionSettings(requireActivity(), 10002)
                true
            }

            R.id.menuItemDeleteCompleted -> {
                deleteCompleted()
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * Rebuilds the rows and then reapplies the same empty-text threshold as onCreateView: 0 extra
     * rows for completed tasks, 1 for the to-do view with its due-date row.
     */
    override fun refreshList() {
        adapter?.updateDataSet(loadItems())
        // The empty text follows the rows as in onCreateView.
        val rowsBesideTasks = if (arguments?.getBoolean(IS_DONE_EXTRA, false) == true) 0 else 1
        (binding.t_3 as MaterialTextView).visibility = if ((adapter?.items?.size ?: 0) > rowsBesideTasks) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A result without the extra yields id 0; if the database returns no task for the id,
        // nothing is opened.
        if (1202 == resultCode && intent != null) {
            val id = intent.getLongExtra(
                "SEARCH_TASK_RESULT_EXTRA",
                0L
            )

            val task = com.bumptech.glide.d_2.h().getSomedayTask(id)

            task?.let {
                openTask(it.id)
            }
        }

        // The create screen (1201) has closed: both tab pages reload, so a saved task is listed.
        if (requestCode == 1201) {
            // Every sibling of this fragment's type under the same fragment manager is refreshed,
            // not only the one that started the create screen.
            parentFragmentManager.fragments.forEach { (it as? SomedayTasksFragment)?.refreshList() }
        }

        super.onActivityResult(requestCode, resultCode, intent)

    }


    /**
     * Builds the row list from the database on each call: optional permission row, due-date row,
     * then task rows, and for completed tasks only the task rows.
     */
    fun loadItems() : ArrayList<ListItem> {
        val items = ArrayList<ListItem>()
        val headersMap: MutableMap<String, SomedayTaskHeaderItem?> = HashMap()

        val db = com.bumptech.glide.d_2.h().readableDatabase
        val itemsQueried: MutableList<SomedayTask> = ArrayList<SomedayTask>()
        // Rows come back sorted by category, so tasks of one category are next to each other in
        // the result.
        val sqlQuery = "select * from somedayTasksDb ORDER BY category"

        val cursor = db.rawQuery(sqlQuery, null)
        while (cursor.moveToNext()) {
            val category = cursor.getString(cursor.getColumnIndex("category"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val note = cursor.getString(cursor.getColumnIndex("note"))
            val isDone = cursor.getInt(cursor.getColumnIndex("isDone"))
            val created = cursor.getLong(cursor.getColumnIndex("created"))
            val reminder = cursor.getLong(cursor.getColumnIndex("reminder"))
            val setDone = cursor.getLong(cursor.getColumnIndex("setDone"))
            val id = cursor.getLong(cursor.getColumnIndex("_id"))
            val itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"))
            val itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"))

            // Only rows whose itemIndex is 0 become tasks; any other row is skipped.
            if (itemIndex == 0) itemsQueried.add(
                SomedayTask(
                    category, title, note, itemGroup, isDone, id, setDone,
                    reminder, created
                )
            )
        }
        cursor.close()

        var isAchievement = false
        arguments?.let {
            isAchievement = it.getBoolean(IS_DONE_EXTRA, false)
        }

        // The completed view gets the achievements title and neither the permission row nor the
        // due-date row.
        if(isAchievement) {

            (binding.t_3 as MaterialTextView).setText(R.string.achievements)
        } else {
            // The permission row is added only on API 33 or later, when notifications are not
            // granted, reminders are enabled and at least one alarm is active; clicking it
            // launches the permission request.
            if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
                && AppUtils.isRemindersEnabled(requireContext())
            ) {
                if (com.bumptech.glide.d_2.h().getActiveAlarms().isNotEmpty()) {
                    items.add(SpacerItem())
                }
            }
            items.add(DueDateItem())
        }

        for (entry in itemsQueried) {
            val isDone = entry.isDone == 1
            // Completed tasks are listed only in the achievements view and open tasks only in the
            // to-do view.
            if (isAchievement == isDone) {

                // One header object is shared by all tasks of a category; for example, categories
                // "Home", "Home" and an empty one give two tasks with the same "Home" header and
                // one with no header.
                val header =
                    if (headersMap.containsKey(entry.category) && headersMap[entry.category] != null) {
                        headersMap[entry.category]
                    } else if (entry.category.isEmpty()) {
                        null
                    } else {
                        SomedayTaskHeaderItem(entry.category)
                    }

                // Only non-null headers are cached, so a task with an empty category never adds a
                // map entry.
                if (header != null) {
                    headersMap[entry.category] = header
                }
                items.add(TaskItem(header, entry))
            }
        }

        return items
    }

    /**
     * Returns true for task and permission rows; a due-date row still navigates but falls through
     * to false, and any other row does nothing.
     */
    override fun onItemClick(position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item is DueDateItem) {
            try {
                val viewModel =
                    ViewModelProviderHelper(requireActivity()).get(
                        ScheduleViewModel::class.java
                    )
                // The schedule is loaded into the view model before navigating so the due-date
                // destination has it ready.
                viewModel.loadSchedule(requireContext())

                val navHostFragment =
                    requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

                navHostFragment.navController.navigate(R.id.action_task_due, null)
            } catch (e: Exception) {

            }
        } else if (item is TaskItem) {
            this.openTask(item.data.id)
            return true
        } else if (item is SpacerItem) {
            permissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
            return true
        }

        return false
    }

    companion object {
        /**
         * Bundle key read from the arguments to pick the completed view over the to-do view; an
         * absent key means the to-do view.
         */
        const val IS_DONE_EXTRA: String = "IS_DONE_EXTRA"
    }

}
