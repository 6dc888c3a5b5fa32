/*
 * Shows items built by the shared ReminderViewModel, lets the user check or edit them, and
 * confirms the checked set. Lists come from viewModel.buildItems, which receives
 * itemSelectionCallback. Taps toggle CheckableItem rows below 10000 in place and open
 * AffirmationDialogFragment for higher ids or StatusItem rows. When a dialog is dismissed,
 * onDismiss rebuilds the list through adapter.update. Confirming reads checked state from a fresh
 * buildItems result, writes the ids to itemsLive and navigates on.
 */
package com.syvonix.dailypositivefocus.ui.questions

import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.dailypositivefocus.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectItemsBinding
import app.ui.views.AffirmationDialogFragment
import app.ui.views.CheckableItem
import app.ui.views.StatusItem
import app.ui.views.SelectItemsViewModelSupplier
import app.reminders.PermissionChecker
import app.focus.viewmodel.ReminderViewModel

@AndroidEntryPoint
class DailyPositiveSelectItemsFragment : Fragment(), AffirmationActionListener, DialogInterface.OnDismissListener {

    private val viewModel: ReminderViewModel by activityViewModels()
    /**
     * Assigned in onCreateView and read by onViewCreated, onItemClick and onDestroyView; it is
     * never cleared, so it must not be read before onCreateView.
     */
    private lateinit var binding: SelectItemsBinding
    private var adapter: ChallengesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectItemsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize our adapter to display data in the recyclerview
        PermissionChecker.pendingText = "questionsAdapter"

        // The callback is passed in before onDestroyView nulls it, so the list built here receives
        // the live lambda.
        val items = viewModel.buildItems(requireContext(), itemSelectionCallback)
        adapter = ChallengesAdapter(items, this, true)

        // The title depends on the current mode of the view model
        val subtitle = if (viewModel.showsFirstTitle()) getString(2131953803) else if (viewModel.showsSecondTitle()) getString(2131953811) else getString(2131953805)
        // showsFirstTitle is checked before showsSecondTitle; the third string is used only when
        // both return false.
        binding.tvTitle.text = subtitle

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Disabled so the list does not hand scroll gestures to a nested-scrolling parent.
        binding.recyclerview.isNestedScrollingEnabled = false
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter
    }

    /**
     * Clears the view model's callbacks before releasing the adapter, then detaches the adapter
     * and layout manager from the RecyclerView.
     */
    override fun onDestroyView() {
        // The view model is activity-scoped and outlives this view, so the callback references
        // are dropped here to keep it from holding this fragment's lambda.
        itemSelectionCallback = null
        viewModel.selectionCallback = null
        viewModel.listener = null
        adapter?.removeListener(this)
        adapter?.release()
        adapter = null

        binding.recyclerview.layoutManager = null
        binding.recyclerview.adapter = null

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        when(item.itemId) {
            R.id.action_confirm -> {
                val selectedItems = mutableListOf<Int>()
                if (context != null) {
                    // Checked state comes from a newly built list, not from the adapter. For
                    // example, if checked CheckableItems with ids 2 and 5 come back, selectedItems
                    // is [2, 5].
                    val adapterItems = viewModel.buildItems(requireContext(), itemSelectionCallback)
                    for (adapterItem in adapterItems) {
                        if (adapterItem is CheckableItem) {
                            if (adapterItem.checked) {
                                selectedItems.add(adapterItem.itemId)
                            }
                        }
                    }
                }

                result = true
                // An empty selection shows a toast and stays on this screen; result is still true
                // because the action was handled.
                if (selectedItems.isEmpty()) {
                    Toast.makeText(requireActivity().applicationContext, 2131953051, Toast.LENGTH_LONG).show()
                } else {
                    try {
                        // LiveData.setValue must run on the main thread, which holds here because
                        // menu callbacks run there.
                        viewModel.itemsLive.setValue(selectedItems)

                        val navHostFragment = requireActivity().supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        navHostFragment.navController.navigate(2131361874, null)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        return result
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_confirm)
        item?.isVisible = true
    }

    override fun onItemClick(position: Int): Boolean {
        val adapter = binding.recyclerview.adapter
        if (adapter is ChallengesAdapter) {
            val item = adapter.getItem(position)
            if (item is CheckableItem) {
                // Ids of 10000 or more open the edit dialog. Lower ids only flip checked and
                // redraw that single row; for example, id 42 toggles and notifyItemChanged
                // refreshes just its position.
                if (item.itemId >= 10000) {
                    // Items from 10000 up are edited in a dialog
                    viewModel.prepareDialog()
                    val type = viewModel.dialogType()

                    // Modify for the selected option
                    val modifyFragment = AffirmationDialogFragment()
                    val bundle = Bundle()

                    // Setup the bundle to send to the dialog
                    val question = item.title
                    // A null title leaves "question" out of the bundle, so the dialog then
                    // receives only "type".
                    if (question != null) {
                        bundle.putString(
                            "question", question
                        )
                    }
                    bundle.putInt(
                        "type",
                        type
                    )

                    // Setup the modify dialog
                    modifyFragment.arguments = bundle

                    // Show the dialog
                    modifyFragment.show(childFragmentManager, "editQuestion")
                } else {
                    item.checked = !item.checked
                    binding.recyclerview.adapter?.notifyItemChanged(position)
                }

                return true
            } else if (item is StatusItem) {
                // A StatusItem row opens the same dialog with only "type", under the tag
                // addQuestion instead of editQuestion.
                viewModel.prepareDialog()
                val type = viewModel.dialogType()
                // Creation of a new item through the dialog
                val addFragment = AffirmationDialogFragment()

                // Setup the bundle to send to the dialog
                val bundle = Bundle()
                bundle.putInt("type", type)

                // Setup the add dialog
                addFragment.arguments = bundle
                addFragment.show(childFragmentManager, "addQuestion")

                return true
            }
        }

        return false
    }

    /**
     * Opens the premium screen from the list's unlock row. Once onDestroyView runs it is null, so
     * buildItems receives null after that point.
     */
    private var itemSelectionCallback: Function0<*>? = SelectItemsViewModelSupplier(this, 3)

    /**
     * Rebuilds the list after a dialog closes so that added or edited items show up. It calls
     * requireContext, so it must run only while the fragment is attached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        adapter?.update(viewModel.buildItems(requireContext(), itemSelectionCallback))
    }
}
