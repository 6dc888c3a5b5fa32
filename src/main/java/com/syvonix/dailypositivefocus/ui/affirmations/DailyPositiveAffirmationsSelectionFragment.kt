/*
 * Builds the list of affirmation topics the user can pick from, and routes taps on that list.
 * onCreateView chooses one of four fixed lists, with the mixed list varying by premium status. The
 * choice depends on the shared ReminderViewModel's selection state. The list goes to a
 * ChallengesAdapter with this fragment as listener, and the adapter is attached to a vertical
 * RecyclerView. onItemClick reads the tapped entry back from that same adapter, so the adapter
 * must live as long as the view; onDestroyView detaches and clears it.
 */
package com.syvonix.dailypositivefocus.ui.affirmations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.viewmodel.ReminderViewModel
import app.reminders.PermissionChecker
import app.settings.AppUtils
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import app.ui.buttons.ButtonItem
import app.ui.common.SectionHeader
import app.ui.common.TextItem
import items.ListItem
import databinding.AffirmationsSelectionBinding
import com.syvonix.dailypositivefocus.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class DailyPositiveAffirmationsSelectionFragment : Fragment(), AffirmationActionListener {

    /**
     * Scoped to the host activity, so the selection state read here is whatever other fragments of
     * the same activity last set on this view model.
     */
    private val viewModel: ReminderViewModel by activityViewModels()
    private lateinit var binding: AffirmationsSelectionBinding
    /**
     * Nullable because onDestroyView drops it; onItemClick uses a safe call, so a tap arriving
     * after that gets a null item and returns false.
     */
    private var adapter: ChallengesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater with no container, so the root is not
        // attached here; the host attaches the returned view.
        binding = AffirmationsSelectionBinding.inflate(layoutInflater)
        val context = requireContext()
        val items = ArrayList<ListItem>()

        // Case order: a valid selection gives the mixed list; otherwise a selectedLive value of 12
        // gives the limited list, isOtherSelected gives the previous list, and anything else the
        // old list. A null selectedLive value never equals 12.
        if (viewModel.isSelectionValid()) {
            var header: SectionHeader? =
                SectionHeader(getString(R.string.mixed_content), true)

            // Worked example: a premium user gets the random row plus five topics, six rows under
            // the mixed header. A free user gets five topics plus the upgrade button, also six
            // rows.
            if (AppUtils.isPremium(context)) {
                // The random row is the only one in this branch built with false for the flag that
                // every topic row sets to true.
                items.add(
                    TextItem(
                        header!!,
                        context.getString(R.string.random),
                        R.drawable.ic_dice,
                        false,
                        3
                    )
                )
            } else {
                header = SectionHeader(getString(R.string.free_version_two), true)
            }

            // The trailing numbers identify topics and stay the same across branches: budget 1,
            // wishes 2, anxiety 3, reasons to smile 4, anger 5.
            items.add(
                TextItem(
                    header!!, context.getString(R.string.budget), R.drawable.ic_dice, true,
                    1
                )
            )

            items.add(
                TextItem(
                    header, context.getString(R.string.wishes), R.drawable.ic_dice, true,
                    2
                )
            )
            items.add(
                TextItem(
                    header, context.getString(R.string.anxiety), R.drawable.ic_dice, true,
                    3
                )
            )
            items.add(
                TextItem(
                    header, context.getString(R.string.reasons_to_smile), R.drawable.ic_dice, true,
                    4
                )
            )
            items.add(
                TextItem(
                    header, context.getString(R.string.anger), R.drawable.ic_dice, true,
                    5
                )
            )

            // Same premium check as above, so the upgrade button is added only in the free case,
            // after all topic rows.
            if (!AppUtils.isPremium(context)) {
                items.add(
                    ButtonItem(
                        context.getString(R.string.free_version),
                        {
                            // Runs on button tap, not at build time. It looks up the nav host in
                            // the activity's fragment manager and opens the pro features screen.
                            val hostFragment: NavHostFragment =
                                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                            hostFragment.navController.navigate(R.id.proFeaturesFragment)
                        },
                        context.getString(R.string.get_random_item)
                    )
                )
            }
        } else {
            // The combined check lets the limited and previous lists share the outer else, while
            // the inner test separates value 12 from the other-selected case.
            if (viewModel.selectedLive.value == 12 || viewModel.isOtherSelected()) {
                if (viewModel.selectedLive.value == 12) {

                    // Limited list: the five long-form topics numbered 1 through 5, with no random
                    // row and no button.
                    val header = SectionHeader(getString(R.string.limited_content), true)
                    items.add(
                        TextItem(
                            header, context.getString(R.string.budget_full), R.drawable.ic_dice, true,
                            1
                        )
                    )
                    items.add(
                        TextItem(
                            header, context.getString(R.string.wishes_full), R.drawable.ic_dice, true,
                            2
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.anxiety_full), R.drawable.ic_dice, true,
                            3
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.reasons_to_smile_full), R.drawable.ic_dice, true,
                            4
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.anger_full), R.drawable.ic_dice, true,
                            5
                        )
                    )
                } else {

                    // Previous list: a random row numbered 1, then topics numbered 3, 4, 5, 6, 8,
                    // 10, 12 and 14, nine rows in all. Budget and wishes do not appear here.
                    val header = SectionHeader(getString(R.string.previous_affirmations), true)

                    items.add(
                        TextItem(
                            header,
                            context.getString(R.string.random_full),
                            R.drawable.ic_dice,
                            false,
                            1
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.anxiety_full), R.drawable.ic_dice, true,
                            3
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.reasons_to_smile_full), R.drawable.ic_dice, true,
                            4
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.anger_full), R.drawable.ic_dice, true,
                            5
                        )
                    )

                    // Forgiveness, freeing yourself, well-being, motivation and general appear
                    // only in this list.
                    items.add(
                        TextItem(
                            header,
                            context.getString(R.string.forgiveness),
                            R.drawable.ic_dice,
                            true,
                            6
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.freeing_yourself), R.drawable.ic_dice,
                            true,
                            8
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.well_being), R.drawable.ic_dice, true,
                            10
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.motivation), R.drawable.ic_dice, true,
                            12
                        )
                    )

                    items.add(
                        TextItem(
                            header, context.getString(R.string.general), R.drawable.ic_dice, true,
                            14
                        )
                    )
                }
            } else {

                // Fallback list: a random row numbered 3, followed by the five long-form topics
                // numbered 1 to 5, six rows in all.
                val header = SectionHeader(getString(R.string.old_affirmation_stufff), true)
                items.add(
                    TextItem(
                        header, context.getString(R.string.random_full),
                        R.drawable.ic_dice, false,
                        3
                    )
                )
                items.add(
                    TextItem(
                        header, context.getString(R.string.budget_full),
                        R.drawable.ic_dice, true,
                        1
                    )
                )
                items.add(
                    TextItem(
                        header, context.getString(R.string.wishes_full), R.drawable.ic_dice, true,
                        2
                    )
                )
                items.add(
                    TextItem(
                        header, context.getString(R.string.anxiety_full), R.drawable.ic_dice, true,
                        3
                    )
                )

                items.add(
                    TextItem(
                        header, context.getString(R.string.reasons_to_smile_full), R.drawable.ic_dice, true,
                        4
                    )
                )

                items.add(
                    TextItem(
                        header, context.getString(R.string.anger_full), R.drawable.ic_dice, true,
                        5
                    )
                )
            }

        }

        // This is a global shared with other screens. ChallengesFragment writes
        // "challengesAdapter" at the same point, so the value reflects whichever screen built its
        // adapter most recently.
        PermissionChecker.pendingText = "selectionAdapter"
        adapter = ChallengesAdapter(items, this, true)
        // Stable ids are enabled before the adapter reaches the RecyclerView, because the
        // RecyclerView does not allow changing this once observers are registered.
        adapter!!.setHasStableIds(true)
        adapter!!.setupItems()

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    /**
     * Teardown order: detach this listener and clear the adapter first, then drop the field, then
     * unhook the RecyclerView so it no longer references adapter or layout manager.
     */
    override fun onDestroyView() {
        if (adapter != null) {
            adapter!!.detachFragment(this)
            adapter!!.clear()
        }
        adapter = null
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Returns true only for TextItem rows; any other row type, or a position tapped after
     * teardown, returns false.
     */
    override fun onItemClick(position: Int): Boolean {
        val item: ListItem? = adapter?.getItem(position)
        if (item is TextItem) {

            // The try covers the nav host lookup, the cast and navigation. Any exception there is
            // dropped, and the click is still reported as handled.
            try {
                // Checked rows store their itemId and sortOrder through AppUtils before
                // navigating, so the stored value is already written when the affirmations screen
                // opens.
                if (item.checked) {
                    AppUtils.setRandomQuestionsCount(requireActivity(), item.itemId, item.sortOrder)
                    val hostFragment: NavHostFragment =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    hostFragment.navController.navigate(R.id.affirmationsFragment)
                } else {
                    // Rows with checked false lead to the pro features screen instead of the
                    // affirmations screen.
                    val hostFragment: NavHostFragment =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    hostFragment.navController.navigate(R.id.proFeaturesFragment)
                }
            } catch (ex: Exception) {

            }
            return true
        }
        return false
    }
}
