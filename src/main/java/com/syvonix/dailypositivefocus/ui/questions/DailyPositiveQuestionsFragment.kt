/*
 * Shows a two-section list of challenge entries and sends taps, long-press menu choices and
 * toolbar actions to reminder editing, challenge screens or navigation. buildQuestionList builds
 * the items. The first section has one entry per id that has a stored row in the shared
 * AppDatabase, or an empty-state row when none do. The second section has one entry per id with no
 * lookup, followed by a final mode 10 entry. The adapter is created in onCreateView and released
 * in onDestroyView. onResume rebuilds the list only when onItemClick set a pending flag before
 * leaving, and the database is created lazily in d_2.a and reused.
 */
package com.syvonix.dailypositivefocus.ui.questions

import items.ListItem
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.challenge.listeners.ChallengeItem
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import app.database.AppDatabase
import app.themes.binding.FragmentListBinding as FragmentQuestionsBinding
import intents.ChallengeIntents
import app.ui.common.DialogActionListener
import app.ui.common.EmptyStateItem
import app.ui.common.SectionHeader
import app.ui.views.ChallengeEntry
import app.ui.views.InjectableFragment
import reminders.ChallengeReminderActivity
import logging.CrashReporter
import app.reminders.PermissionChecker
import app.settings.AppUtils
import app.focus.viewmodel.ReminderViewModel

/**
 * Passed as the listener to ChallengesAdapter, so row taps arrive in onItemClick with their
 * adapter position.
 */
class DailyPositiveQuestionsFragment : InjectableFragment(), AffirmationActionListener {

    /**
     * Scoped to the activity, so the type, question id and questions written here before
     * navigating outlive this fragment.
     */
    private val viewModel: ReminderViewModel by activityViewModels()

    @JvmField var binding: FragmentQuestionsBinding? = null
    @JvmField var adapter: ChallengesAdapter? = null
    /**
     * Tells onResume to rebuild the list. It is set when leaving for the reminder editor and
     * cleared on every resume.
     */
    private var hasPendingResult = false
    /**
     * Tells onResume to rebuild the whole list. It is set after opening a challenge.
     */
    private var hasPendingChallengeResult = false
    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires; its
     * result callback does nothing.
     */
    @JvmField var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Returns true in every case, including an out-of-range position or an item id that matches no
     * branch.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The group id carries the adapter position of the selected item
        val position = item.groupId
        // Rejects a stale group id: with 5 items only positions 0 to 4 pass, and a null adapter
        // counts as size 0, so nothing passes.
        if (position >= 0 && position < (adapter?.items?.size ?: 0)) {
            val listItem = adapter?.getItem(position)
            if (listItem is ChallengeEntry) {
                when (item.itemId) {
                    2131361904 -> {
                        val builder = MaterialAlertDialogBuilder(requireContext())
                        builder.setTitle(resources.getString(c.d(listItem.mode)))
                        builder.setNegativeButton(resources.getString(2131952524)) { _, _ -> }
                        // The list is rebuilt after the listener runs, so the row reflects the
                        // deletion; the negative button only closes the dialog.
                        builder.setPositiveButton(resources.getString(2131952782)) { dialog, which ->
                            // Cancels the type's alarm and deletes its rows, as the affirmations delete does.
                            DialogActionListener(listItem, this, position, 4).onClick(dialog, which)
                            adapter?.update(buildQuestionList())
                        }
                        builder.show()
                    }
                    2131361906 -> {
                        // The view model gets the mode, prepared state, question id 10000 and
                        // loaded questions before navigate is called, so that state is already set
                        // when the destination opens.
                        viewModel.currentType = listItem.mode
                        val mode = listItem.mode
                        viewModel.prepareType(mode)
                        viewModel.questionId = 10000
                        viewModel.loadQuestions(requireContext(), mode)
                        val navHostFragment = requireActivity().supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        navHostFragment.navController.navigate(2131361870, null)
                    }
                    2131361916 -> {
                        ChallengeIntents.openChallenge(requireActivity(), listItem.mode)
                    }
                }
            } else if (listItem is ChallengeItem) {
                // For ChallengeItem rows, iconResId is the key passed to the title lookup, the
                // delete listener and openChallengeType; there is no edit branch for these rows.
                when (item.itemId) {
                    2131361904 -> {
                        val builder = MaterialAlertDialogBuilder(requireContext())
                        builder.setTitle(resources.getString(c.d(listItem.iconResId)))
                        builder.setNegativeButton(resources.getString(2131952524)) { _, _ -> }
                        builder.setPositiveButton(resources.getString(2131952782)) { dialog, which ->
                            // Cancels the type's alarm and deletes its rows, as the affirmations delete does.
                            DialogActionListener(listItem, this, position, 5).onClick(dialog, which)
                            adapter?.update(buildQuestionList())
                        }
                        builder.show()
                    }
                    2131361916 -> {
                        ChallengeIntents.openChallengeType(requireActivity(), listItem.iconResId)
                    }
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuestionsBinding.inflate(layoutInflater).also {
            // Initialize our adapter to display data in the recyclerview
            PermissionChecker.pendingText = "questionsAdapter"
            // The list is built once here; later refreshes reuse this adapter through update.
            val items = buildQuestionList()

            adapter = ChallengesAdapter(items, this, true).apply {
                // setHasStableIds must be called before the adapter is attached to the
                // RecyclerView, which happens a few lines below.
                setHasStableIds(true)
                setupAdapter()
            }

            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            it.recyclerview.layoutManager = layoutManager
            it.recyclerview.adapter = adapter

            // Initializing listener
            it.fabEdit.setOnClickListener {
                resetQuestions()
            }
        }

        return binding!!.root
    }

    /**
     * Takes down the adapter, layout manager and click listeners, including the activity's shared
     * FAB, so none of them keeps a reference to this fragment after the view is gone. binding is
     * nulled last because the steps above read it.
     */
    override fun onDestroyView() {
        adapter?.release()
        adapter?.removeListener(this)
        adapter = null

        binding!!.recyclerview.layoutManager = null
        binding!!.recyclerview.adapter = null
        binding!!.fabEdit.setOnClickListener(null)

        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.getAddFab().setOnClickListener(null)
        }

        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any id other than edit or close returns false, so the activity or other fragments can
        // still handle it.
        when(item.itemId) {
            R.id.action_edit -> {
                requireActivity()
                CrashReporter.log()
                resetQuestions()
            }
            R.id.action_close -> {
                ChallengeIntents.openChallenge(requireActivity(), 10000)
            }
            else -> return false
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Forces the close action visible every time the menu is prepared.
        menu.findItem(R.id.action_close).isVisible = true
    }

    override fun onResume() {
        super.onResume()

        val activity = requireActivity()
        if (activity is MainActivity) {
            // The shared FAB is rebound on every resume, because onDestroyView clears its
            // listener.
            activity.getAddFab().setOnClickListener {
                resetQuestions()
            }
        }

        binding!!.apply {
            srlCheckMark.visibility = View.GONE
            // The inline FAB is visible only when the adapter is null or has no items, for example
            // size 0 gives VISIBLE.
            fabEdit.visibility = if ((adapter?.items?.size ?: 0) > 0) View.GONE else View.VISIBLE

            // Refresh data without recreating the adapter/view
            if (hasPendingChallengeResult || hasPendingResult) {
                try {
                    // Rebuilds only after returning from a screen opened in onItemClick; if the
                    // rebuild throws, the current list stays as it is.
                    adapter?.update(buildQuestionList())
                } catch (e: Exception) {}
            }

            // Both flags are cleared whether or not the rebuild ran, so a later resume without a
            // new tap does not rebuild again.
            hasPendingResult = false
            hasPendingChallengeResult = false

            // Permission logic
            if (Build.VERSION.SDK_INT >= 33) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED, so this runs on API 33+ when
                // notification permission is missing while the app's own notification setting is
                // on.
                if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != 0 &&
                    AppUtils.isNotificationsEnabled(requireContext())) {
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    val database = d_2.a!!
                    // The reminders row is shown only when at least one active alarm exists; the
                    // return skips the GONE assignment below.
                    if (!database.getActiveAlarms().isEmpty()) {
                        reminders.visibility = View.VISIBLE
                        reminders.setOnClickListener { }
                        return
                    }
                }
                reminders.visibility = View.GONE
            } else {
                reminders.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true when a tap opened something. An EmptyStateItem calls resetQuestions but still
     * falls through to return false.
     */
    override fun onItemClick(position: Int): Boolean {
        val item = adapter?.getItem(position)

        when(item) {
            is ChallengeItem -> {
                startActivity(
                    ChallengeIntents.createChallengeIntent(
                        requireContext(),
                        item.itemId
                    )
                )
                // Set after startActivity so that the next onResume rebuilds the whole list.
                hasPendingChallengeResult = true
                return true
            }
            is ChallengeEntry -> {
                // Modes 11 and 10 return before hasPendingResult is set, so coming back from those
                // screens does not trigger a rebuild.
                if (item.mode == 11) {
                    val navHostFragment = requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.navController.navigate(2131361871, null)
                    return true
                }
                if (item.mode == 10) {
                    ChallengeIntents.openChallenge(requireActivity(), 10000)
                    return true
                }

                hasPendingResult = true

                val mode = item.mode
                val isFavorite = item.isFavorite
                // Favorite entries always open the reminder screen with the type. Other entries
                // open it only when an alarm id is found.
                if (isFavorite) {
                    // Force creation of reminder for this Challenge Type
                    val activityIntent = Intent(context, ChallengeReminderActivity::class.java)
                    activityIntent.putExtra("INTENT_EXTRA_TYPE", mode)
                    startActivity(activityIntent)
                } else {
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    val database = d_2.a!!
                    val alarmId = database.getItemId(mode)

                    // An alarm id of 0 counts as no alarm; the tap then does nothing except set
                    // the pending flag.
                    if (alarmId != 0) {
                        // If have an alarm_id, open edition window
                        val activityIntent = Intent(context, ChallengeReminderActivity::class.java)
                        activityIntent.putExtra("INTENT_EXTRA_ALARM_ID", alarmId)
                        startActivity(activityIntent)
                    }
                }
                return true
            }
            is EmptyStateItem -> {
                resetQuestions()
            }
        }

        return false
    }

    /**
     * Clears the shared view model and navigates to a fixed destination. Any exception, such as a
     * missing nav host, is swallowed and the screen stays as it is.
     */
    fun resetQuestions() {
        try {
            viewModel.reset()
            val navHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment.navController.navigate(2131361875, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Example: if c.n(10000) yields 12 and then 3, and only 3 has a stored row, the result is
     * entry 3 (first section), then entries 12 and 3 (second section), then entry 10.
     */
    fun buildQuestionList(): ArrayList<ListItem> {
        val activity = requireContext()
        val items = ArrayList<ListItem>()
        val header1 =
            SectionHeader(getString(2131953748))

        for (itemId in c.n(10000)) {
            // The database is created only on first use and kept in d_2.a, so later loop passes
            // and other methods reuse that one instance.
            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }
            val database = d_2.a!!
            val entry = database.getItemByType(itemId)
            if (entry != null) {
                // Id 12 gets a fixed string title in place of c.k(activity, itemId); its summary
                // still comes from the stored entry.
                if (itemId == 12) {
                    items.add(
                        ChallengeEntry(
                            header1,
                            activity,
                            { type -> ChallengeIntents.open(requireActivity(), type) },
                            itemId,
                            false,
                            activity.getString(2131952487), // Title
                            AppUtils.getSummary(activity, entry), // Summary
                            true
                        )
                    )
                } else {
                    val title = if (!entry.text.isEmpty()) c.k(activity, itemId) else c.k(activity, itemId)
                    items.add(
                        ChallengeEntry(
                            header1,
                            activity,
                            { type -> ChallengeIntents.open(requireActivity(), type) },
                            itemId,
                            false,
                            title, // Title
                            AppUtils.getSummary(activity, entry), // Summary
                            true
                        )
                    )
                }
            }
        }

        // When no id has a stored row, the first section is not left empty; a tap on this row
        // reaches resetQuestions through onItemClick.
        if (items.size <= 0) {
            items.add(
                EmptyStateItem(
                    header1,
                    false,
                    false
                )
            )
        }

        val header1Divider =
            SectionHeader(getString(2131953749))

        // The second section repeats every id without a database lookup. Each entry passes true as
        // the fifth argument and false as the last, the opposite of the first section.
        for (itemId in c.n(10000)) {
            if (itemId == 12) {
                // Id 12 again gets fixed strings, with 3 as the format argument of its summary;
                // every other id has an empty summary.
                items.add(
                    ChallengeEntry(
                        header1Divider,
                        activity,
                        { type -> ChallengeIntents.open(requireActivity(), type) },
                        itemId,
                        true,
                        activity.getString(2131952484), // Title
                        activity.getString(2131952725, 3), // Summary
                        false
                    )
                )
            } else {
                items.add(
                    ChallengeEntry(
                        header1Divider,
                        activity,
                        { type -> ChallengeIntents.open(requireActivity(), type) },
                        itemId,
                        true,
                        c.k(activity, itemId), // Title
                        "", // Summary
                        false
                    )
                )
            }
        }

        // Appended unconditionally, so the list is never empty. onItemClick routes taps on mode 10
        // to openChallenge with 10000.
        items.add(
            ChallengeEntry(
                header1Divider,
                activity,
                { type -> ChallengeIntents.open(requireActivity(), type) },
                10,
                false,
                c.k(activity, 10), // Title
                "", // Summary
                false
            )
        )

        return items
    }
}
