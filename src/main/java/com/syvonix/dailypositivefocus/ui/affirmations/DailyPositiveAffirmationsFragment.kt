/*
 * Shows the affirmations list through a ChallengesAdapter in a vertical RecyclerView.
 * buildItemList produces an "active" section of reminder rows whose item has an active alarm,
 * followed by four fixed rows under an add header. Taps arrive at onItemClick and context-menu
 * choices at onContextItemSelected; both open intents, start ChallengeReminderActivity or navigate
 * through the NavHostFragment. They pass the chosen type and mode through the ReminderViewModel
 * taken from the activity. onResume rebuilds the list from the database, hooks the activity's add
 * button, and on Android 13+ can show a card asking for notification permission. binding is
 * non-null only between onCreateView and onDestroyView, and the shared database in d_2.a is
 * created lazily wherever it is first needed.
 */
package com.syvonix.dailypositivefocus.ui.affirmations

import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import androidx.activity.result.ActivityResultLauncher
import app.themes.binding.FragmentListBinding as FragmentBindingA
import callbacks.DoAfterPermissionChecked
import app.ui.common.AffirmationItem
import app.ui.common.DialogActionListener
import app.ui.common.DoNothingClickListener
import app.ui.common.EmptyStateItem
import app.ui.common.HiltBaseFragment
import app.ui.common.SectionHeader
import app.ui.common.ViewClickListener
import androidx.core.content.ContextCompat
import app.database.AppDatabase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import intents.ChallengeIntents
import items.ListItem as ListItem2
import providers.ViewModelProviderHelper
import reminders.ChallengeReminderActivity
import app.settings.AppUtils
import app.focus.viewmodel.ReminderViewModel
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.R
import app.reminders.PermissionChecker

class DailyPositiveAffirmationsFragment : HiltBaseFragment(), AffirmationActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! accesses elsewhere assume the
     * fragment's view currently exists.
     */
    @JvmField var binding: FragmentBindingA? = null
    lateinit var model: ReminderViewModel
    lateinit var adapter: ChallengesAdapter
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment is started.
     */
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Number of affirmations read from the database, first in onCreate and again on each resume.
     */
    var affirmationCount = 0

    /**
     * The adapter position travels in the menu item's groupId. Positions outside the item list and
     * rows that are not AffirmationItem are ignored. True is returned in every case, so the menu
     * event is always consumed.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val position = item.groupId
        if (position >= 0 && position < adapter.items.size) {
            val dailyPositiveItem = adapter.getItem(position)
            if (dailyPositiveItem is AffirmationItem) {
                when (item.itemId) {

                    R.id.action_open -> {
                        ChallengeIntents.open(requireActivity(), dailyPositiveItem.type)
                    }

                    // Before navigating, the view model gets the type as both editType and the
                    // selection, mode 10001, and the items loaded for that type. The destination
                    // then finds that state already set.
                    2131361906 -> {
                        val affirmationType = dailyPositiveItem.type
                        model.editType = affirmationType
                        model.selectType(affirmationType)
                        model.mode = 10001
                        model.loadItemsForId(requireContext(), affirmationType)
                        model.selectType(affirmationType)
                        val navigation = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        navigation.navController.navigate(2131361852, null)
                    }

                    // Deletion asks for confirmation first. The title comes from c.d(type), Cancel
                    // does nothing, and DialogActionListener receives the item, this fragment and
                    // the position for the confirmed case.
                    R.id.action_delete -> {
                        val builder = MaterialAlertDialogBuilder(requireContext())
                        builder.setTitle(
                            resources.getString(c.d(dailyPositiveItem.type)))
                        builder.setNegativeButton(
                            resources.getString(R.string.daily_positive_global_cancel),
                            DoNothingClickListener(0)
                        )
                        builder.setPositiveButton(
                            resources.getString(R.string.daily_positive_global_delete),
                            DialogActionListener(dailyPositiveItem, this, position, 0)
                        )
                        builder.show()
                    }
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onPrepareOptionsMenu and onOptionsItemSelected would
        // not take part in the options menu.
        setHasOptionsMenu(true)

        if (d_2.a == null) {
            val context = c.c()
            d_2.a = AppDatabase(context, "DailyPositiveDBName8.db", null, 32)
        }

        // This count is taken once when the fragment is created; onResume reads it again on every
        // return.
        affirmationCount = d_2.a!!.getAffirmationCount()

        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), DoAfterPermissionChecked(7))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is cast to ConstraintLayout below, so the layout's root element must be one.
        val view = layoutInflater.inflate(
            R.layout.fragment_base_online_resources,
            null,
            false
        )

        // Bind the required child views; the last looked-up ID is reported if one is missing.
        var missingId = 2131361931
        // Lookups are chained as in the settings screen: the first view that is missing ends the
        // chain, and missingId names it for the exception.
        val fab = d_2.e(view, 2131361931) as FloatingActionButton?
        if (fab != null) {
            missingId = 2131361938
            val recyclerView = d_2.e(view, 2131361938) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131362160
                val hintText = d_2.e(view, 2131362160) as MaterialTextView?
                if (hintText != null) {
                    missingId = 2131362248
                    // This image view, the next one and the final text view are only checked for
                    // presence and are not passed to the binding.
                    if ((d_2.e(view, 2131362248) as ShapeableImageView?) != null) {
                        missingId = 2131362249
                        if ((d_2.e(view, 2131362249) as ShapeableImageView?) != null) {
                            missingId = 2131362475
                            val notificationCard = d_2.e(view, 2131362475) as MaterialCardView?
                            if (notificationCard != null) {
                                missingId = 2131362707
                                if ((d_2.e(view, 2131362707) as MaterialTextView?) != null) {
                                    val layout = view as ConstraintLayout
                                    binding = FragmentBindingA(
                                        layout,
                                        fab,
                                        recyclerView,
                                        hintText,
                                        notificationCard
                                    )
                                    // The list is built before the adapter is created, so the
                                    // adapter starts out with data.
                                    val data: ArrayList<ListItem2> = buildItemList()

                                    PermissionChecker.pendingText = "affirmationsAdapter"
                                    // This fragment is passed as the AffirmationActionListener,
                                    // which is how row taps reach onItemClick. Headers are
                                    // switched on and the items expanded before the adapter is
                                    // attached.
                                    val challengesAdapter = ChallengesAdapter(data, this, false)
                                    challengesAdapter.setHeadersShown(true)
                                    challengesAdapter.expandItems()
                                    adapter = challengesAdapter

                                    val spanList = LinearLayoutManager(requireContext())

                                    spanList.orientation = LinearLayoutManager.VERTICAL

                                    binding!!.recyclerView.layoutManager = spanList

                                    binding!!.recyclerView.adapter = adapter

                                    binding!!.addButton.setOnClickListener(ViewClickListener(this, 0))

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Detaches this listener and releases the adapter, then clears the RecyclerView's layout
     * manager and adapter and the add button's listener before nulling binding. After this, none
     * of these views holds a reference back to this fragment.
     */
    override fun onDestroyView() {
        adapter.removeListener(this)
        adapter.release()

        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null

        binding!!.addButton.setOnClickListener(null)

        binding = null

        val fragmentActivity = requireActivity()
        // onResume puts a ViewClickListener for this fragment on the activity's addFab. It is
        // removed here so taps cannot reach a fragment that has no view.
        if (fragmentActivity is MainActivity) {
            fragmentActivity.addFab.setOnClickListener(null)
        }

        super.onDestroyView()
    }

    /**
     * Returns true for the two handled IDs. Any other ID returns false, leaving the event to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            2131361894 -> {
                openAffirmationEditor()
                true
            }

            R.id.viewEditFocus -> {
                ChallengeIntents.open(requireActivity(), 10001)
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * viewEditFocus is made visible every time the menu is prepared, whatever state it had before.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.viewEditFocus).isVisible = true
    }


    override fun onResume() {
        super.onResume()

        (requireActivity() as? MainActivity)?.addFab?.setOnClickListener(ViewClickListener(this, 1))

        // The hint is always hidden on resume. The add button is visible only when the adapter
        // currently holds no items.
        binding!!.hintView.visibility = View.GONE
        binding!!.addButton.visibility =
            if (adapter.items.size > 0) View.GONE else View.VISIBLE

        if (d_2.a == null) {
            val context = c.c()
            d_2.a = AppDatabase(context, "DailyPositiveDBName8.db", null, 32)
        }
        // Example: the baseline is 3 and an affirmation was added elsewhere. The count is now 4,
        // so the baseline becomes 4. The list is rebuilt on every return, since an alarm turned on
        // or off in the reminder screen changes the active rows without changing the count.
        val count = d_2.a!!.getAffirmationCount()
        if (affirmationCount != count) {
            affirmationCount = count
        }
        adapter.updateItems(buildItemList())

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions always hide the card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
                && AppUtils.isRemindersEnabled(requireContext())
            ) {
                // The card is shown only when the permission is missing, reminders are enabled and
                // at least one active alarm exists. The early return skips the hide below; every
                // other combination ends with the card hidden.
                if (d_2.a == null) {
                    val context = c.c()
                    d_2.a = AppDatabase(context, "DailyPositiveDBName8.db", null, 32)
                }
                if (!d_2.a!!.activeAlarms.isEmpty()) {
                    binding!!.notificationCard.visibility = View.VISIBLE
                    binding!!.notificationCard.setOnClickListener(ViewClickListener(this, 2))
                    return
                }
            }
            binding!!.notificationCard.visibility = View.GONE
        } else {
            binding!!.notificationCard.visibility = View.GONE

        }
    }

    /**
     * The provider is built over the activity as ViewModelStoreOwner, so this model is shared with
     * the activity rather than owned by this fragment. Mode 10001 is set again each time the view
     * is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activityViewModelProvider = ViewModelProviderHelper(requireActivity() as ViewModelStoreOwner)
        model = activityViewModelProvider[ReminderViewModel::class.java]
        model.mode = 10001
    }

    /**
     * Returns true for AffirmationItem rows. The empty-state row opens the editor and returns
     * false, and any other row returns false without doing anything.
     */
    override fun onItemClick(position: Int): Boolean {
        return when (val dailyPositiveItem = adapter.getItem(position)) {
            is AffirmationItem -> {
                val affirmationType = dailyPositiveItem.type
                when (affirmationType) {
                    // Type 120 opens the same ChallengeIntents target as the viewEditFocus menu
                    // entry.
                    120 -> {
                        ChallengeIntents.open(requireActivity(), 10001)
                    }

                    // Type 99 clears the view-model state and sets hasPending before navigating.
                    // An exception from the fragment lookup or the navigation is caught, and the
                    // tap then has no further effect.
                    99 -> {
                        model.resetState()
                        model.hasPending = true

                        try {
                            val navigation = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

                            if (navigation is NavHostFragment) {
                                navigation.navController
                                    .navigate(
                                        R.id.menuViewAllAffirmationsEditFragment,
                                        null
                                    )
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Types 105 and 106 both start ChallengeReminderActivity with the type in
                    // INTENT_EXTRA_TYPE. For 106 this happens only when the database holds at
                    // least one affirmation; otherwise the tap is consumed with no effect.
                    105, 106 -> {
                        if (affirmationType == 106) {
                            if (d_2.a == null) {
                                val context = c.c()
                                d_2.a = AppDatabase(context, "DailyPositiveDBName8.db", null, 32)
                            }
                            if (d_2.a!!.affirmations.isEmpty()) {
                                /* Nothing to show when there are no affirmations. */
                                return true
                            }
                        }

                        val intent = Intent(context, ChallengeReminderActivity::class.java)
                        intent.putExtra("INTENT_EXTRA_TYPE", affirmationType)

                        startActivity(intent)
                    }

                    else -> {
                        // Any other type is mapped to an item id, and an id of 0 opens nothing.
                        // Example: if the type maps to id 12, the activity starts with
                        // INTENT_EXTRA_ALARM_ID = 12. If it maps to 0, the tap does nothing.
                        if (d_2.a == null) {
                            val context = c.c()
                            d_2.a = AppDatabase(context, "DailyPositiveDBName8.db", null, 32)
                        }
                        val database = d_2.a!!

                        val item_id =
                            database.getItemId(affirmationType)

                        if (item_id != 0) {
                            val reminderInstance =
                                Intent(context, ChallengeReminderActivity::class.java)
                            reminderInstance.putExtra("INTENT_EXTRA_ALARM_ID", item_id)

                            startActivity(reminderInstance)
                        }
                    }
                }

                true
            }

            is EmptyStateItem -> {
                openAffirmationEditor()

                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Clears the view-model state before navigating, so the editor opens without earlier
     * selections. Used by menu item 2131361894 and by the empty-state row. Any exception during
     * the lookup or navigation is caught.
     */
    fun openAffirmationEditor() {
        try {
            model.resetState()

            val navigation = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

            if (navigation is NavHostFragment) {
                navigation.navController
                    .navigate(R.id.menuBasicAffirmationEditFragment, null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The list order is fixed: the active rows first, or a single EmptyStateItem in their place,
     * then the rows for types 99, 105, 106 and 120 under the add header. Two active rows give 6
     * items; no active rows give 5.
     */
    fun buildItemList(): ArrayList<ListItem2> {

        val context = requireContext()

        /* We return this list with header and affirmation type or custom reminder list items. */
        val data: ArrayList<ListItem2> = ArrayList()

        val activeAffirmationDailyPositiveAffirmationTypes =
            c.n(10001)

        val activeDailyPositiveAffirmationTypes =
            ArrayList<AffirmationItem>()

        val activeAffirmationCategory = getString(R.string.active)

        val activeAffirmationHeader = SectionHeader(activeAffirmationCategory)

        /* Construct the list items of the active reminders under their header. */
        for (affirmationRealm in activeAffirmationDailyPositiveAffirmationTypes) {
            // Each value from c.n(10001) is read as a Number and converted to Int. A row is added
            // only when c.r accepts the type, an item exists for that type, and that item's id has
            // an active alarm.
            val affirmationType = (affirmationRealm as Number).toInt()
            if (c.r(affirmationType)) {
                if (d_2.a == null) {
                    val context1 = c.c()
                    d_2.a = AppDatabase(context1, "DailyPositiveDBName8.db", null, 32)
                }
                val affirmation =
                    d_2.a!!.getItemByType(affirmationType)

                if (affirmation != null) {
                    if (d_2.a == null) {
                        val context1 = c.c()
                        d_2.a = AppDatabase(context1, "DailyPositiveDBName8.db", null, 32)
                    }
                    val disabledWarning =
                        d_2.a!!.getActiveAlarm(affirmation.id) != null

                    if (disabledWarning) {
                        val title = if (!affirmation.text.isEmpty()) {
                            c.k(
                                context,
                                affirmationType
                            )
                        } else {
                            c.k(
                                context,
                                affirmationType
                            )
                        }

                        // Active rows pass true as the last argument and use
                        // AppUtils.buildReminderTitle for the second text. The fixed rows below
                        // pass false.
                        activeDailyPositiveAffirmationTypes.add(
                            AffirmationItem(
                                activeAffirmationHeader,
                                affirmationType,
                                title,
                                AppUtils.buildReminderTitle(context, affirmation),
                                true
                            )
                        )
                    }
                }
            }
        }

        // With no active rows, the active header still appears with an EmptyStateItem under it.
        // Tapping that item opens the editor through onItemClick.
        if (activeDailyPositiveAffirmationTypes.isEmpty()) {
            data.add(
                EmptyStateItem(
                    activeAffirmationHeader,
                    true,
                    false
                )
            )
        } else {
            data.addAll(activeDailyPositiveAffirmationTypes)
        }
        val addReminderSection = getString(R.string.daily_positive_reminder_add_affirmation)
        val addReminderHeader = SectionHeader(addReminderSection)

        val preferenceDailyPositiveReminderTitle =
            c.k(
                context,
                99
            )

        data.add(
            AffirmationItem(
                addReminderHeader,
                99,
                preferenceDailyPositiveReminderTitle, "", false
            )
        )

        val contactRowData2Title =
            c.k(
                context,
                105
            )

        data.add(
            AffirmationItem(
                addReminderHeader,
                105,
                contactRowData2Title, "", false
            )
        )

        val viewMyAffirmationsTitle =
            c.k(
                context,
                106
            )

        if (d_2.a == null) {
            val context1 = c.c()
            d_2.a = AppDatabase(context1, "DailyPositiveDBName8.db", null, 32)
        }
        // The subtitle depends on the count. 0 gives the no-affirmations text, 1 gives the
        // single-affirmation text, and for example 5 gives the count string formatted with 5.
        val viewMyAffirmationsCounter = d_2.a!!.getAffirmationCount()
        val viewMyAffirmationsCountStr = when (viewMyAffirmationsCounter) {
            0 -> context.getString(R.string.daily_positive_show_no_affirmations)
            1 -> context.getString(R.string.daily_positive_show_single_affirmation)
            else -> context.getString(
                R.string.daily_positive_show_affirmations_count, viewMyAffirmationsCounter
            )
        }

        data.add(
            AffirmationItem(
                addReminderHeader,
                106,
                viewMyAffirmationsTitle,
                viewMyAffirmationsCountStr, false
            )
        )

        val customReminderTitle =
            c.k(
                context,
                120
            )

        data.add(
            AffirmationItem(
                addReminderHeader,
                120,
                customReminderTitle, "", false
            )
        )


        return data
    }
}
