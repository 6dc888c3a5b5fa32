/*
 * Lists the user's challenge reminders in two sections and handles taps, long-press menu actions
 * and toolbar actions on them. buildItems reads one record per reminder type from a lazily opened
 * shared database and splits the records by whether they are scheduled today. Screens left through
 * taps set flags that the next onResume uses to rebuild or refresh the list. The activity's add
 * button and the empty view forward clicks to ChallengesFragmentClickListener with codes 1 and 0.
 * Delete confirmations go through DialogActionListener, which receives this fragment and the row
 * position.
 */
package com.syvonix.dailypositivefocus.ui.challenges

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import reminders.ChallengeReminderActivity
import intents.ChallengeIntents
import app.challenge.listeners.ChallengeItem
import app.challenge.listeners.ChallengesFragmentClickListener
import app.challenge.listeners.HiltListFragmentBase
import app.crashreport.ChallengeChecker
import app.databinding.ChallengeBinding
import app.database.AppDatabase
import app.database.ChallengeItem as Challenge
import app.focus.viewmodel.ReminderViewModel
import app.reminders.PermissionChecker
import app.settings.AppUtils
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import app.ui.common.DialogActionListener
import app.ui.common.DismissClickListener as DoNothingClickListener
import app.ui.common.EmptyStateItem
import app.ui.common.SectionHeader
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import items.ListItem
import app.ui.views.ChallengeEntry
import providers.ViewModelProviderHelper
import com.bumptech.glide.c as ChallengeResources
import com.bumptech.glide.d_2 as DatabaseHolder
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the user's challenges in two sections, or an empty state when there are none
 */
@AndroidEntryPoint
class ChallengesFragment(
) : HiltListFragmentBase(), AffirmationActionListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; every access uses !!, so it is valid only
     * between those two calls.
     */
    @JvmField
    var binding: ChallengeBinding? = null
    /**
     * Assigned in onViewCreated; the edit action in onContextItemSelected depends on it being set.
     */
    private lateinit var model: ReminderViewModel

    /**
     * Set before leaving for a screen that may change reminders; the next onResume then rebuilds
     * the whole list.
     */
    private var reloadOnResume = false
    /**
     * Lighter than reload: the next onResume only notifies position 1. If both flags are set,
     * reload wins, and both are cleared on every resume.
     */
    private var refreshOnResume = false
    /**
     * Created in onCreateView; onDestroyView clears it but does not reset the reference.
     */
    lateinit var adapter: ChallengesAdapter

    /**
     * The adapter position arrives as the menu item's group id and is bounds-checked before use.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val position = item.groupId
        if (position >= 0 && position < adapter.items.size) {
            val listItem = adapter.getItem(position)

            // ChallengeEntry and ChallengeItem here are list row classes; the database record
            // class is imported under the alias Challenge.
            if (listItem is ChallengeEntry) {
                when (item.itemId) {
                    R.id.action_delete -> {
                        val dialogBuilder =
                            AlertDialogBuilder(
                                requireContext()
                            )
                        // The confirmation text is a string resource chosen from the entry's mode.
                        dialogBuilder.setMessage(resources.getString(ChallengeResources.d(listItem.mode)))

                        dialogBuilder.setNegativeButton(
                            resources.getString(R.string.no),
                            DoNothingClickListener(0)
                        )
                        // The last argument to DialogActionListener is 1 here and 2 for
                        // ChallengeItem rows.
                        dialogBuilder.setPositiveButton(
                            resources.getString(R.string.yes),
                            DialogActionListener(
                                listItem, this, position,
                                1
                            )
                        )
                        dialogBuilder.show()
                    }
                    R.id.action_edit -> {

                        // The view model is fully primed before navigation. cachedId, selection,
                        // mode and loaded items are all set before displayItemsPostFragment opens.
                        val mode = listItem.mode
                        model.cachedId = mode
                        model.selectOption(mode)
                        // 10004 is the same value buildItems passes when listing types and the
                        // lock-screen action passes to launchSettings.
                        model.mode = 10004
                        model.loadItemsForId(requireContext(), mode)

                        val hostFragment: NavHostFragment =
                            requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        hostFragment.navController.navigate(R.id.displayItemsPostFragment)
                    }
                    R.id.action_open -> {
                        ChallengeIntents.launchSettings(
                            requireActivity(), listItem.mode
                        )
                    }
                }
            } else if (listItem is ChallengeItem) {
                when (item.itemId) {
                    R.id.action_delete -> {
                        val dialogBuilder =
                            AlertDialogBuilder(
                                requireContext()
                            )
                        // ChallengeItem rows use iconResId wherever entries use mode, for both the
                        // message and the open action.
                        dialogBuilder.setMessage(resources.getString(ChallengeResources.d(listItem.iconResId)))

                        dialogBuilder.setNegativeButton(
                            resources.getString(R.string.no),
                            DoNothingClickListener(0)
                        )
                        dialogBuilder.setPositiveButton(
                            resources.getString(R.string.yes),
                            DialogActionListener(
                                listItem, this, position,
                                2
                            )
                        )
                        dialogBuilder.show()
                    }
                    R.id.action_open -> {
                        ChallengeIntents.launchItem(
                            requireActivity(), listItem.iconResId
                        )
                    }
                }
            }
        }
        // Returns true even when the position is out of range or no action matched, so the menu
        // event is always consumed.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChallengeBinding.inflate(layoutInflater)
        // This is a global shared with other screens. The affirmations selection fragment writes
        // "selectionAdapter" into it at the same point.
        PermissionChecker.pendingText = "challengesAdapter"
        val adapterItems = buildItems()
        adapter = ChallengesAdapter(adapterItems, this, true)
        adapter.setHasStableIds(true)
        adapter.showAllHeaders()

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
        // Code 0 is used for the empty view; the activity's add button gets code 1 in onResume.
        binding!!.emptyView.setOnClickListener(
            ChallengesFragmentClickListener(
                this,
                0
            )
        )

        return binding!!.root
    }

    /**
     * Teardown clears every outward reference before dropping the binding last. That covers the
     * adapter listener, RecyclerView references, the empty-view listener and the activity button.
     */
    override fun onDestroyView() {
        adapter.removeListener(this)
        adapter.clear()
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding!!.emptyView.setOnClickListener(null)
        val activity = requireActivity()
        if (activity is MainActivity) {
            // The activity's button outlives this view, and its listener holds this fragment, so
            // the listener is removed here.
            activity.addFab.setOnClickListener(null)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Unknown items return false so other handlers can claim them; handled ones return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_reminder -> {
                openChallengesMain()
            }
            R.id.lock_screen -> {
                ChallengeIntents.launchSettings(
                    requireActivity(),
                    10004
                )
            }
            else -> return false
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.lock_screen).setVisible(true)
    }

    override fun onResume() {
        super.onResume()

        // Installed on every resume because onDestroyView removes it.
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.addFab.setOnClickListener(
                ChallengesFragmentClickListener(
                    this,
                    1
                )
            )
        }
        // The fragment's own add button is hidden; the activity's button, wired just above, is
        // used instead.
        binding!!.addFab.visibility = View.GONE
        binding!!.emptyView.visibility = if (adapter.items.size > 0) View.GONE else View.VISIBLE
        // Any exception while rebuilding or notifying is dropped, and the flags below are cleared
        // either way.
        if (reloadOnResume) {
            try {
                val adapterItems = buildItems()
                adapter.updateDataSet(adapterItems)
            } catch (ignored: Exception) {
            }
        } else if (refreshOnResume) {
            try {
                adapter.notifyItemChanged(1)
            } catch (ignored: Exception) {
            }
        }
        refreshOnResume = false
        reloadOnResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModelProviderHelper =
            ViewModelProviderHelper(
                requireActivity() as ViewModelStoreOwner
            )
        // Obtained through a helper over the activity's view model store, so it is scoped to the
        // activity.
        model = viewModelProviderHelper[ReminderViewModel::class.java]
    }

    override fun onItemClick(position: Int): Boolean {
        val item = adapter.getItem(position)

        // Opening a challenge's own screen sets reload, so the list is rebuilt from the database
        // when this fragment resumes.
        if (item is ChallengeItem) {
            val challengeItem = item
            startActivity(
                ChallengeIntents.createIntent(
                    requireContext(),
                    challengeItem.itemId
                )
            )
            reloadOnResume = true
            return true
        } else if (item is ChallengeEntry) {

            val challengeEntry = item

            when {
                // Mode 11 navigates within the app, and mode 10 opens settings with 10000; every
                // other mode opens the reminder activity.
                challengeEntry.mode == 11 -> {

                    val hostFragment: NavHostFragment =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    hostFragment.navController.navigate(R.id.reasonsToSmileMainFragment)

                    return true
                }

                challengeEntry.mode == 10 -> {
                    ChallengeIntents.launchSettings(
                        requireActivity(),
                        10000
                    )

                    return true
                }

                else -> {
                    // Set before either path below, even when the lookup finds no alarm and no
                    // activity starts.
                    refreshOnResume = true

                    val type = challengeEntry.mode
                    if (challengeEntry.isFavorite) {
                        val intent = Intent(context, ChallengeReminderActivity::class.java)
                        intent.putExtra("INTENT_EXTRA_TYPE", type)
                        startActivity(intent)
                    } else {

                        // The database is created on first use and kept in a shared static slot;
                        // buildItems uses the same check, so whichever runs first opens it.
                        if (DatabaseHolder.a == null) {
                            DatabaseHolder.a = AppDatabase(
                                ChallengeResources.c(),
                                "DailyPositiveDBName8.db",
                                null,
                                32
                            )
                        }
                        val alarmId = DatabaseHolder.a!!.getItemId(type)
                        // An alarm id of 0 starts nothing, but the click is still reported as
                        // handled.
                        if (alarmId != 0) {
                            val intent = Intent(context, ChallengeReminderActivity::class.java)
                            intent.putExtra("INTENT_EXTRA_ALARM_ID", alarmId)
                            startActivity(intent)
                        }
                    }
                    return true
                }
            }
        } else if (item is EmptyStateItem) {
            // Opens the main challenges screen but falls through to return false.
            openChallengesMain()
        }
        return false
    }

    /** Rebuilds the list from the database, e.g. after a row was deleted. */
    fun refreshList() {
        adapter.updateDataSet(buildItems())
    }

    /**
     * Sets reload, so returning from the main challenges screen rebuilds the list.
     */
    fun openChallengesMain() {
        val intent = Intent(context, ChallengesMainActivity::class.java)
        startActivity(intent)
        reloadOnResume = true
    }

    /**
     * Worked example: three reminder types, two with records, one of them scheduled today. This
     * gives one row under completed challenges, then one under upcoming challenges, two rows in
     * all.
     */
    fun buildItems(): ArrayList<ListItem> {
        val context = requireContext()
        val items = ArrayList<ListItem>()
        val previous: MutableList<Challenge> = ArrayList()
        val upcoming: MutableList<Challenge> = ArrayList()
        for (reminderType in ChallengeResources.n(
            10004
        )) {
            if (DatabaseHolder.a == null) {
                DatabaseHolder.a = AppDatabase(
                    ChallengeResources.c(),
                    "DailyPositiveDBName8.db",
                    null,
                    32
                )
            }
            val challenge: Challenge? =
                DatabaseHolder.a!!.getItemByType(reminderType)
            // Types with no stored record are skipped entirely.
            if (challenge != null) {
                // Records scheduled today go to upcoming; all others go to the section headed
                // completed challenges.
                if (ChallengeChecker.isScheduledToday(challenge)) {
                    upcoming.add(challenge)
                } else {
                    previous.add(challenge)
                }
            }
        }
        // The completed section is added first, and one header object is shared by all its rows.
        if (!previous.isEmpty()) {
            val header = SectionHeader(getString(R.string.completed_challenges))
            for (challenge in previous) {
                val titleResId = ChallengeResources.h(challenge.type)
                val title = getString(titleResId)
                val desc =
                    getString(ChallengeResources.g(challenge.type, false))
                val message =
                    AppUtils.buildReminderMessage(context, challenge)
                items.add(
                    ChallengeItem(
                        header,
                        context,
                        challenge.type,
                        challenge.time,
                        title,
                        desc,
                        message
                    )
                )
            }
        }

        if (!upcoming.isEmpty()) {
            val header = SectionHeader(getString(R.string.upcoming_challenges))

            for (challenge in upcoming) {
                val titleResId = ChallengeResources.h(challenge.type)
                val title = getString(titleResId)
                val desc =
                    getString(ChallengeResources.g(challenge.type, false))
                val message =
                    AppUtils.buildReminderMessage(context, challenge)
                items.add(
                    ChallengeItem(
                        header,
                        context,
                        challenge.type,
                        challenge.time,
                        title,
                        desc,
                        message
                    )
                )
            }
        }
        // With no records at all, a single EmptyStateItem is returned, so this method never
        // returns an empty list.
        if (items.size <= 0) {
            items.add(EmptyStateItem(null, false, true))
        }
        return items
    }
}
