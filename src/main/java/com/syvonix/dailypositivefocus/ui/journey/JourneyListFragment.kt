/*
 * Shows the journey entries of the current challenge as a list grouped under date headers, and
 * routes the user's actions to entry screens, search and challenge screens. Hilt injection is
 * wired by hand: a lazily built component manager and a context wrapper are created on attach, and
 * getContext and the layout inflater both hand out that wrapper. onCreateView reads the entries
 * from the database through viewModel().challengeID, groups them, and binds them to the adapter.
 * Clicks, context menu items, the host activity's add button and the search result all fill a
 * shared entry view model and then navigate through the activity's NavHostFragment. The list's
 * scroll state is saved under "adapterPosition" and restored after the next layout.
 */
package com.syvonix.dailypositivefocus.ui.journey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.md
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity

import components.GeneratedComponentOwner as GeneratedComponentHolder

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.UnsafeCasts

import app.database.AppDatabase

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import intents.ChallengeIntents

import app.someday.ui.SomedayTaskHeaderItem as DateHeader

import java.util.ArrayList
import java.util.HashMap

import app.journey.ui.JourneyEntry
import app.journey.ui.JourneyItem
import app.journey.ui.JourneyListClickListener
import journey.JourneyListFragment_GeneratedInjector

import adapters.AffirmationActionListener as ItemClickListener
import adapter.ChallengesAdapter as ItemsAdapter

import app.ui.common.DialogActionListener

import items.ListItem as EntryModelType

import providers.ViewModelProviderHelper

import search.SearchActivity

import app.settings.AppUtils

import viewmodel.JourneyInfoViewModel as EntryViewModel
import viewmodel.JourneyListViewModel

class JourneyListFragment : Fragment(), ItemClickListener, GeneratedComponentHolder {
    /**
     * Monitor for the double-checked creation in generatedComponent().
     */
    private val componentLock = Any()
    /**
     * Volatile so that a thread skipping the synchronized block still sees a fully built manager.
     */
    @Volatile
    private var generatedComponent: FragmentComponentManager? = null
    /**
     * Guards injection so it runs once, even though both onAttach overloads try it.
     */
    private var injected = false
    /**
     * Read once in ensureInjected from the base context. getContext consults it when the base
     * context is null.
     */
    private var isFragmentContextFixDisabled = false
    /**
     * Context wrapper built once by ensureInjected and returned by getContext. It stays null until
     * the first attach or getContext call.
     */
    private var componentManager: ContextWrapper? = null

    @JvmField var binding: md? = null
    /**
     * Kept on the fragment instance across view recreation. onCreateView reuses it when it is
     * already initialized.
     */
    lateinit var listAdapter: ItemsAdapter
    /**
     * Assigned in onCreate. Every member that reads challengeID or isChallenge depends on that
     * having run.
     */
    private lateinit var viewModel: JourneyListViewModel
    private fun adapter() = listAdapter

    private fun viewModel() = viewModel

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = d_2.l(this, super.defaultViewModelProviderFactory)

    /**
     * Calls ensureInjected before injecting, so the context wrapper exists by the time injected
     * members are used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureInjected()
        if (!injected) {
            injected = true
            (generatedComponent() as JourneyListFragment_GeneratedInjector).injectJourneyListFragment(UnsafeCasts.unsafeCast(this))
        }
    }

    /**
     * When the base context is present, the Hilt wrapper is returned instead, creating it on first
     * call.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isFragmentContextFixDisabled) {
            return null
        }
        ensureInjected()
        return componentManager
    }

    /**
     * The check passes when no wrapper exists yet or when the wrapper's activity is this activity.
     * A second attach to a different activity fails instead of keeping a stale wrapper. The
     * injected flag then stops a second injection.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        AppUtils.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureInjected()
        if (!injected) {
            injected = true
            (generatedComponent() as JourneyListFragment_GeneratedInjector).injectJourneyListFragment(UnsafeCasts.unsafeCast(this))
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with a wrapper context so views inflated for this fragment see the
        // fragment's component.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        val activity = requireActivity()
        // The helper is built on the activity, not the fragment.
        val provider = ViewModelProviderHelper(activity).get(JourneyListViewModel::class.java)
        viewModel = provider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater from the property is the wrapped one from onGetLayoutInflater. The root is
        // not attached here; the fragment manager adds the returned view.
        val view = layoutInflater.inflate(R.layout.fragment_journey_list, null, false)

        // Enlaza las vistas del layout; si falta alguna se lanza el error con su id.
        var missingId = R.id.add_entry_fab
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found. For example, if the button is found but the empty text is not, missingId
        // is empty_journey_text.
        val fab = d_2.e(view, R.id.add_entry_fab) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.empty_journey_text
            val emptyText = d_2.e(view, R.id.empty_journey_text) as MaterialTextView?
            if (emptyText != null) {
                missingId = R.id.journey_list
                val recyclerView = d_2.e(view, R.id.journey_list) as RecyclerView?
                if (recyclerView != null) {
                    binding = md(view as ConstraintLayout, fab, emptyText, recyclerView, 2)

                    // Entries are kept in the order the database returns them. Headers are only
                    // attached, not used to reorder.
                    val sortedList = ArrayList<JourneyEntry>()
                    // Maps each formatted date to its header. Entries on the same formatted date
                    // share one header instance; for example, two items on the same day get one
                    // DateHeader and the next day gets a new one.
                    val groupJourneyMap = HashMap<String, DateHeader?>()
                    // The database object is created on first use and then kept in d_2.a for later
                    // calls.
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(
                            c.c(),
                            "DailyPositiveDBName8.db", null, 32
                        )
                    }
                    val journeyItems = d_2.a!!.getJourneyEntries(viewModel().challengeID)
                    for (obj in journeyItems) {
                        val journeyItem = obj as JourneyItem
                        val entryGroup = AppUtils.formatDate(journeyItem.date)
                        var header: DateHeader
                        // A key present with a null value is treated like a missing key and gets a
                        // fresh header.
                        if (groupJourneyMap.containsKey(entryGroup) && groupJourneyMap[entryGroup] != null) {
                            header = groupJourneyMap[entryGroup]!!
                        } else {
                            header = DateHeader(entryGroup)
                        }
                        // Re-putting an existing header is harmless and keeps the map filled for
                        // the next entry.
                        groupJourneyMap[entryGroup] = header
                        sortedList.add(JourneyEntry(header, journeyItem))
                    }
                    // The first view gets a new adapter. After a view recreation, the kept adapter
                    // gets back the listener removed in onDestroyView and receives the new data.
                    if (!::listAdapter.isInitialized) {
                        val adapter = ItemsAdapter(sortedList, this, false)
                        adapter.setDisplayHeadersAtStartUp(true)
                        adapter.showAllHeaders()
                        this.listAdapter = adapter

                        // With PREVENT_WHEN_EMPTY, the RecyclerView holds back a restored scroll
                        // state until the adapter has items.
                        adapter().stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                    } else {
                        listAdapter.addListener(this)
                        adapter().updateDataSet(sortedList)
                    }

                    val layoutManager = LinearLayoutManager(requireContext())
                    // The value 1 is LinearLayoutManager's vertical orientation.
                    layoutManager.setOrientation(1)
                    (binding!!.u as RecyclerView).layoutManager = layoutManager
                    (binding!!.u as RecyclerView).adapter = adapter()
                    (binding!!.t_3 as MaterialTextView).visibility = if (adapter().items.size != 0) View.GONE else View.VISIBLE
                    // Only the empty-state text changes for challenges. Its visibility was set on
                    // the line above from the item count.
                    if (viewModel().isChallenge()) (binding!!.t_3 as MaterialTextView).text = getString(R.string.juorney_empty_challenge)
                    if (savedInstanceState != null) {
                        // Restore last state for checked position.
                        val savedRecyclerLayoutState = savedInstanceState.getParcelable<Parcelable?>("adapterPosition")
                        // Restoring is posted so it runs after the RecyclerView has its adapter
                        // and layout manager. The safe call on binding covers a view destroyed
                        // before the post runs.
                        savedRecyclerLayoutState?.let {
                            (binding!!.u as RecyclerView).post {
                                (binding?.u as RecyclerView?)?.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
                            }
                        }
                    }

                    return binding!!.r as ConstraintLayout
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Drops the click listeners and the adapter link before binding is cleared. This keeps the
     * kept adapter from holding the old views.
     */
    override fun onDestroyView() {
        (binding!!.t_3 as MaterialTextView).setOnClickListener(null)
        (requireActivity() as? MainActivity)?.getAddFab()?.setOnClickListener(null)
        adapter().removeListener(this)
        (binding!!.u as RecyclerView).adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Search and filter items are shown for every host activity; the edit item only inside
        // ChallengeActivity.
        menu.findItem(R.id.action_journey_search).isVisible = true
        menu.findItem(R.id.action_journey_filter).isVisible = true
        // Any exception while checking the activity only leaves the edit item as it was.
        try {
            val isChallengeActivity = requireActivity() is ChallengeActivity
            if (isChallengeActivity)  menu.findItem(R.id.action_challenge_edit).isVisible = true
        } catch (ignored: Exception) {

        }
    }

    /**
     * Returns true for the three handled items and false otherwise, so other menu handlers can
     * still take the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_journey_search -> {
                val journeyID = viewModel().challengeID
                val intent = Intent(requireActivity(), SearchActivity::class.java).apply {
                    putExtra("challenge", journeyID)
                }
                // Request code 1204. onActivityResult keys on the result code 1204.
                startActivityForResult(intent, 1204)
            }
            R.id.action_journey_filter -> {
                // A challenge opens its own type screen. Otherwise the challenge screen opens with
                // 10003.
                if (viewModel().isChallenge()) {
                    ChallengeIntents.openChallengeType(requireActivity(), viewModel().getChallenge())
                } else {
                    ChallengeIntents.open(requireActivity(), 10003)
                }
            }
            R.id.action_journey_clear -> {
                clearJourney()
            }
            else -> return false
        }
        return true
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The item's group id is used as the adapter position. An out-of-range value is consumed
        // with no action.
        val index = item.groupId
        if (index < 0 || index >= adapter().items.size) return true
        val entryModel: EntryModelType? = adapter().getItem(index)
        return when (item.itemId) {
            R.id.action_edit_journey -> {
                if (entryModel is JourneyEntry) {
                    val journeyViewModel = ViewModelProviderHelper(requireActivity()).get(
                        EntryViewModel::class.java)

                    // Copies the entry into a new JourneyItem that takes its challenge id from
                    // this fragment's view model, not from the entry.
                    journeyViewModel.setEntry(JourneyItem(entryModel.journeyItem.itemGroup, entryModel.journeyItem.date,
                        viewModel().challengeID, entryModel.journeyItem.category, entryModel.journeyItem.text))

                    val journeyViewModel2 = ViewModelProviderHelper(requireActivity()).get(EntryViewModel::class.java)
                    // editedData is reset to false before navigating to the edit screen.
                    journeyViewModel2.editedData.value = false
                    val navHostFragment = requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.navController.navigate(R.id.editEntryFragment, null)
                }
                true
            }
            R.id.action_delete_journey -> {
                // Headers and other non-entry rows are consumed with no dialog.
                if (entryModel !is JourneyEntry) return true
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(R.string.delete_journey_dialog_title)
                builder.setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                // The positive (agree) button carries the DialogActionListener that receives the
                // entry and index.
                builder.setPositiveButton(resources.getString(R.string.agree),
                    DialogActionListener(entryModel, this, index, 3))
                builder.show()
                true
            }
            else -> true
        }
    }

    /**
     * Builds the wrapper and reads the context fix flag only on the first call. Both are fixed
     * until the fragment instance is gone.
     */
    private fun ensureInjected(){
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isFragmentContextFixDisabled = AppUtils.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: only the first caller under the lock creates the
     * FragmentComponentManager, and every call returns its component.
     */
    override fun generatedComponent(): Any {
        if (generatedComponent == null) {
            synchronized(componentLock)  {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }

    /**
     * Header rows return false. An exception while saving or navigating is swallowed and also
     * reported as false.
     */
    override fun onItemClick(position: Int): Boolean {
        val itemEntry = adapter().getItem(position)
        return try {
            if (itemEntry is JourneyEntry) {
                saveJourneyEntryAndNavigate(itemEntry)
                true
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Builds the same copy of the entry as the context menu's edit action, but navigates to
     * newEntryFragment instead of editEntryFragment.
     */
    private fun saveJourneyEntryAndNavigate(entry: JourneyEntry) {
        val journeyViewModel = ViewModelProviderHelper(requireActivity()).get(
            EntryViewModel::class.java)

        journeyViewModel.setEntry(JourneyItem(entry.journeyItem.itemGroup, entry.journeyItem.date,
            viewModel().challengeID, entry.journeyItem.category, entry.journeyItem.text))

        val journeyViewModel2 = ViewModelProviderHelper(requireActivity()).get(EntryViewModel::class.java)
        journeyViewModel2.editedData.value = false
        val navHostFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.navigate(R.id.newEntryFragment, null)

    }

    /** The add button: opens a new, empty entry. */
    fun onActionClick() {
        // A null entry together with editedData true marks a new, empty entry for the destination
        // screen.
        val journeyViewModel = ViewModelProviderHelper(requireActivity()).get(EntryViewModel::class.java)
        journeyViewModel.setEntry(null)
        journeyViewModel.editedData.value = true
        val navHostFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.navigate(R.id.newEntryFragment, null)
    }

    /**
     * Clears the shared entry state and the search filter, then navigates back to the list. If the
     * navigation action does not fit the current destination, the exception is swallowed and
     * nothing changes.
     */
    private fun clearJourney(){
        try {
            val vm = ViewModelProviderHelper(requireActivity()).get(EntryViewModel::class.java)
            vm.editedData.value = false
            vm.searchFilter.value = null
            vm.setEntry(null)
            val navHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment.navController
                .navigate(R.id.action_journeySearchFragment_to_journeyListFragment, null)
        } catch (ignored: Exception) {}
    }

    /**
     * Abre la entrada elegida en la búsqueda.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Checks the result code rather than the request code. Extras that are missing fall back
        // to 0 or an empty string.
        if(resultCode == 1204) {
            intent?.let {
                val date = it.getLongExtra(
                    "SEARCH_TASK_RESULT_EXTRA_DATE", 0L)
                val group = it.getIntExtra(
                    "SEARCH_TASK_RESULT_EXTRA_GROUP",0)
                val text = it.getStringExtra(
                    "SEARCH_ENTRY_RESULT_EXTRA_TEXT") ?: ""
                val color = it.getStringExtra(
                    "SEARCH_ENTRY_RESULT_EXTRA_CATEGORY") ?: ""

                // The entry built from the search result takes the challenge id from this
                // fragment's view model.
                val journey = JourneyItem(group, date, viewModel().challengeID, color, text)

                val journeyViewModel = ViewModelProviderHelper(requireActivity()).get(
                    EntryViewModel::class.java)

                journeyViewModel.setEntry(journey)

                val journeyViewModel2 = ViewModelProviderHelper(requireActivity()).get(
                    EntryViewModel::class.java)
                journeyViewModel2.editedData.value = false
                val navHostFragment = requireActivity().supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navigate(R.id.newEntryFragment, null)
            }
        }
    }

    /**
     * Each resume points the host activity's add button at this fragment. The
     * JourneyListClickListener argument differs by host, 0 for MainActivity and 1 for
     * ChallengeActivity.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.getAddFab().setOnClickListener(JourneyListClickListener(this, 0))
        } else if (activity is ChallengeActivity) {
            (activity.binding!!.fab as FloatingActionButton).setOnClickListener(JourneyListClickListener(this, 1))
        }

        (binding!!.s as FloatingActionButton).visibility = View.GONE
    }

    /**
     * List to save its scroll state when fragment is paused or destroyed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // After onDestroyView the binding is null, so no layout manager is found.
        val currentBinding = binding
        val layoutManager = if (currentBinding != null) (currentBinding.u as RecyclerView).layoutManager else null
        var savedRecyclerLayoutState: Parcelable? = null
        if (layoutManager != null) {
            savedRecyclerLayoutState = layoutManager.onSaveInstanceState()
        }
        // A null value is still written under the key, and onCreateView then skips the restore.
        outState.putParcelable("adapterPosition", savedRecyclerLayoutState)
    }

}
