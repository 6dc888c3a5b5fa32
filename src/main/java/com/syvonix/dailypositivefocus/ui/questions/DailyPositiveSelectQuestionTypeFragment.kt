/*
 * Shows a list of question types the user can pick, for either a morning mode (10000) or an
 * end-of-day mode (10001), and routes each pick to a dialog, an activity or a navigation
 * destination. The "type" argument sets mode and hasPending on the activity-scoped
 * ReminderViewModel in onViewCreated. onViewCreated then builds InfoItem and banner rows from that
 * state and from stored entries, and hands them to a ChallengesAdapter in the RecyclerView. Clicks
 * come back through onItemClick, which reads the same view model. The attach, inflater and context
 * overrides keep a wrapped component context that injection and inflation use.
 */
package com.syvonix.dailypositivefocus.ui.questions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SelectQuestionTypeBinding
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.R
import app.ui.common.DoNothingClickListener
import app.ui.common.SectionHeader
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.database.AppDatabase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.settings.AppUtils
import intents.ChallengeIntents
import app.challenge.listeners.DialogActionListener
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import items.ListItem
import questiontypes.FragmentEntryPoint
import app.ui.views.InfoItem
import app.reminders.PermissionChecker
import reminders.ChallengeReminderActivity
import androidx.viewbinding.ViewBindings
import app.ui.buttons.ButtonItem as BannerItem
import activities.QuestionActivity
import app.focus.viewmodel.ReminderViewModel

class DailyPositiveSelectQuestionTypeFragment : Fragment(), AffirmationActionListener, GeneratedComponentOwner {

    /**
     * Created once by initializeComponentContext and never cleared, so a later attach to a
     * different activity fails the check in onAttach(Activity).
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Assigned in onCreateView; onViewCreated and onDestroyView read it, so touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectQuestionTypeBinding

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Set at the end of onViewCreated and nulled in onDestroyView; while null, onItemClick gets no
     * item and returns false.
     */
    private var adapter: ChallengesAdapter? = null
    /**
     * Activity-scoped, so mode and hasPending outlive this fragment's view and are shared with
     * other fragments of the same activity.
     */
    private val viewModel: ReminderViewModel by activityViewModels()

    /**
     * The androidx onAttach(Context) calls onAttach(Activity) when the host has an activity, so
     * the injected flag makes the entry-point cast run only once per instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            // The cast throws ClassCastException if the component does not implement
            // FragmentEntryPoint; the javaClass result itself is discarded.
            injected = true
            // Hilt injection entry point
            (generatedComponent() as FragmentEntryPoint).javaClass
        }
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentManager
        // Passes on first attach (no wrapper yet) or when the stored wrapper's activity is the
        // same one being attached.
        AppUtils.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentEntryPoint).javaClass
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto the component wrapper, so views inflated through this
        // fragment's layoutInflater (as onCreateView does) see the wrapped context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        )
    }
    override fun getContext(): Context? {
        // Returns null only when there is no host context and parentIsHilt is false; otherwise it
        // creates the wrapper if needed and returns it.
        return if (super.getContext() == null && !parentIsHilt) {
            null
        } else {
            initializeComponentContext()
            componentManager
        }
    }

    /**
     * Runs at most once per instance: parentIsHilt is read only at the moment the wrapper is
     * created.
     */
    private fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            parentIsHilt = AppUtils.isFragmentContextFixDisabled(
                super.getContext()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the root must be a RelativeLayout because the binding
        // constructor below casts it.
        val root = layoutInflater.inflate(2131558471, null, false)
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // naming the resource.
        val emptyState = ViewBindings.findChildViewById<MaterialTextView>(
            root,
            R.id.empty_state
        ) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.empty_state)}"
        )
        // The ad banner card must exist, but it is not passed to the binding.
        ViewBindings.findChildViewById<MaterialCardView>(
            root,
            R.id.ad_banner_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.ad_banner_layout)}"
        )
        val quotesList = ViewBindings.findChildViewById<RecyclerView>(
            root,
            R.id.quotes_list
        ) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.quotes_list)}"
        )
        binding = SelectQuestionTypeBinding(
            root as RelativeLayout,
            emptyState,
            quotesList
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        // The listener is removed and the adapter released and unset before super.onDestroyView.
        // This leaves no link from the adapter back to this fragment after its view is gone. The
        // view model's listener belongs to the item list, which may already be shown.
        adapter?.removeListener(this)
        adapter?.release()
        adapter = null
        // Detaching the layout manager and adapter leaves the RecyclerView holding no reference to
        // either.
        binding.quotesList.setLayoutManager(null)
        binding.quotesList.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Determine mode based on arguments
        arguments?.let { args ->
            when (args.getInt("type")) {
                1 -> {
                    // Modes 1 and 2 reset first and then set mode, so the new mode is not
                    // overwritten by the reset.
                    viewModel.resetState()
                    viewModel.mode = 10000
                }
                2 -> {
                    viewModel.resetState()
                    viewModel.mode = 10001
                }
                3 -> {
                    // Keep the pending state across the reset
                    val hasPending = viewModel.hasPending
                    viewModel.resetState()
                    viewModel.hasPending = hasPending
                    viewModel.mode = 10001
                }
            }
        }
        val items = ArrayList<ListItem?>()
        val context = requireContext()
        // Only 10001 counts as end of day; any other mode, including 10000, builds the morning
        // list.
        val isEndDay = viewModel.mode == 10001

        // Section headers
        val endDayHeader = SectionHeader(getString(2131952205), true)
        val educationsHeader = SectionHeader(getString(2131953686), true)


        // Three branches: end of day with something pending uses a fixed code order, end of day
        // without it filters c.n codes by stored entries, and morning does the same with special
        // rows for 12 and 13.
        if (isEndDay && viewModel.hasPending) {
            val dailyQuestionsHeader = SectionHeader(getString(2131953799), true)

            // Fourteen codes listed in display order, not sorted; every one is added except 104,
            // which is skipped when getAffirmations is empty.
            val endDayOrder = listOf(
                104,
                119,
                107,
                108,
                109,
                117,
                118,
                110,
                111,
                116,
                112,
                113,
                115,
                114,
            )

            for (questionCode in endDayOrder) {
                if (questionCode == 104) {
                    // Lazily create the shared database helper
                    if (d_2.a == null) {
                        // The same lazy construction appears in all three branches; whichever runs
                        // first creates the AppDatabase in d_2.a and later iterations reuse it.
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    val databaseHelper = d_2.a!!
                    if (databaseHelper.getAffirmations().isEmpty()) {
                        continue
                    }
                }
                val title = c.k(requireContext(), questionCode)

                items.add(
                    InfoItem(
                        dailyQuestionsHeader,
                        requireContext(),
                        { type -> finishWithResult(type) },
                        questionCode,
                        title,
                        "",
                        false
                    )
                )
            }
        } else if (isEndDay) {
            // End day list: only question types without a stored entry
            for (number in c.n(viewModel.mode)) {
                val questionCode = number.toInt()
                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                val databaseHelper = d_2.a!!
                // A code is listed only when getItemByType finds nothing for it, so a question
                // type already answered is omitted.
                if (databaseHelper.getItemByType(questionCode) == null) {
                    val title = c.k(requireContext(), questionCode)
                    items.add(
                        InfoItem(
                            endDayHeader,
                            requireContext(),
                            { type -> finishWithResult(type) },
                            questionCode,
                            title,
                            "",
                            false
                        )
                    )
                }
            }
        } else {
            // Morning list: only question types without a stored entry
            for (number in c.n(viewModel.mode)) {
                val questionCode = number.toInt()
                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                val databaseHelper = d_2.a!!
                if (databaseHelper.getItemByType(questionCode) == null) {
                    val title = c.k(requireContext(), questionCode)

                    // Codes 12 and 13 replace the c.k title with fixed title and subtitle strings
                    // and pass isLocked, while every other morning code passes false.
                    if (questionCode == 12) {
                        items.add(
                            InfoItem(
                                educationsHeader,
                                requireContext(),
                                { type -> finishWithResult(type) },
                                questionCode,
                                getString(2131952487),
                                getString(2131952491),
                                isLocked
                            )
                        )
                    } else if (questionCode == 13) {
                        items.add(
                            InfoItem(
                                educationsHeader,
                                requireContext(),
                                { type -> finishWithResult(type) },
                                questionCode,
                                getString(2131954098),
                                getString(2131954087),
                                isLocked
                            )
                        )
                    } else {
                        items.add(
                            InfoItem(
                                educationsHeader,
                                requireContext(),
                                { type -> finishWithResult(type) },
                                questionCode,
                                title,
                                "",
                                false
                            )
                        )
                    }
                }
            }
        }
        // Checked before the trailing fixed rows are appended, so the empty-state text can show
        // above them; in morning mode the text stays whatever the layout holds.
        if (items.isEmpty()) {
            if (isEndDay) {
                if (AppUtils.isPremium(context)) {
                    binding.emptyState.setText(getString(2131952503))
                } else {
                    binding.emptyState.setText(getString(2131952504))
                }
            }
            binding.emptyState.setVisibility(View.VISIBLE)
        } else {
            binding.emptyState.setVisibility(View.GONE)
        }
        // End of day appends code 120 and morning appends code 10; onItemClick handles these two
        // codes first and opens ChallengeIntents with 10001 or 10000.
        if (isEndDay) {
            // With something pending the row gets no header, so it does not join the end-of-day
            // section.
            val header = if (viewModel.hasPending) null else endDayHeader
            items.add(
                InfoItem(
                    header,
                    requireContext(),
                    { _ -> finishWithResult(10001) },
                    120,
                    getString(2131952214),
                    "",
                    false
                )
            )
        }
        else {
            items.add(
                InfoItem(
                    educationsHeader,
                    requireContext(),
                    { _ -> finishWithResult(10000) },
                    10,
                    getString(2131953752),
                    "",
                    false
                )
            )
        }
        // Locked question types are listed for users without premium
        if (isEndDay && !viewModel.hasPending) {
            // Uses c.c() as the context here, while the empty-state check above uses
            // requireContext().
            if (!AppUtils.isPremium(c.c())) {
                val caption = context.getString(2131952720)
                // The banner's click opens QuestionActivity, the same screen a locked 12 or 13
                // opens in onItemClick.
                items.add(BannerItem(caption,
                    { startActivity(Intent(requireContext(), QuestionActivity::class.java)) },
                    context.getString(2131952721))
                )
                // Every code from c.q(mode) is added with a null header and the last flag set to
                // true.
                for (number in c.q(viewModel.mode)) {
                    val questionCode = number.toInt()
                    val title = c.k(requireContext(), questionCode)
                    items.add(
                        InfoItem(
                            null,
                            requireContext(),
                            { type -> finishWithResult(type) },
                            questionCode,
                            title,
                            "",
                            true
                        )
                    )
                }
            }
        }

        PermissionChecker.pendingText = "questionTypeAdapter"

        // This fragment is passed as the listener; onDestroyView removes it again before releasing
        // the adapter.
        val questionTypeAdapter = ChallengesAdapter(items, this, true)
        // Headers are enabled before refreshHeaders so the refresh builds them from the section
        // headers carried by the items.
        questionTypeAdapter.setHeadersEnabled(true)
        questionTypeAdapter.refreshHeaders()
        adapter = questionTypeAdapter

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.quotesList.setLayoutManager(layoutManager)
        binding.quotesList.setAdapter(adapter)
    }
    private var parentIsHilt = false

    private var injected = false
    /**
     * activityViewModels takes its factory from the activity by default, so this override does not
     * affect viewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = d_2.l(this, super.defaultViewModelProviderFactory)

    /**
     * Returns true when an InfoItem was handled, even if navigation failed, and false for any
     * other item or a missing position.
     */
    override fun onItemClick(position: Int): Boolean {
        val item = adapter?.getItem(position)

        if(item is InfoItem){
            if(item.iconCode == 120){
                ChallengeIntents.open(requireActivity(), 10001)
                return true
            }
            else if(item.iconCode == 10){
                ChallengeIntents.open(requireActivity(), 10000)
                return true
            }

            // Limited question types open a dialog while nothing is pending
            val hasPending = viewModel.hasPending
            val selectedType = item.iconCode

            // All three must hold: nothing pending, c.r true for the type, and the type present in
            // c.q(10001). The dialog then replaces selection entirely, so selectOption is not
            // called.
            if (!hasPending && c.r(selectedType) && c.q(10001).contains(selectedType)) {
                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                alertBuilder.setTitle(getString(2131952873))
                alertBuilder.setNegativeButton(getString(2131952524), DoNothingClickListener(0))
                alertBuilder.setPositiveButton(getString(2131952686), DialogActionListener(1, this))
                alertBuilder.show()
                return true
            }
            // Only 12 and 13 are gated here, and isLocked requires both non-premium and
            // isOldLockedBackground false.
            if (isLocked && (selectedType == 12 || selectedType == 13)) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        QuestionActivity::class.java
                    )
                )
                return true
            }

            // Stored in the shared view model before navigating, so the next screen can read the
            // choice from it.
            viewModel.selectOption(selectedType)
            val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

            // For c.r types, pending opens ChallengeReminderActivity with the type as
            // INTENT_EXTRA_TYPE, while no pending navigates to one destination; every other type
            // navigates to a second destination.
            if(c.r(selectedType)){
                if(viewModel.hasPending){
                    val intent = Intent(context, ChallengeReminderActivity::class.java)
                    intent.putExtra("INTENT_EXTRA_TYPE", selectedType)
                    startActivity(intent)
                }
                else {
                    // Any navigation exception is swallowed, so the click still reports handled.
                    try {
                        navHostFragment.navController.navigate(2131361856, null)
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            }
            else{
                try {
                    navHostFragment.navController.navigate(2131361872, null)
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
            return  true
        }
        return false
    }

    /**
     * Recomputed on each read and needs an attached fragment, since requireContext throws
     * otherwise.
     */
    private val isLocked: Boolean
        get() = !AppUtils.isPremium(requireContext()) && !AppUtils.isOldLockedBackground(requireContext())

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Public entry that takes the same path as the row click lambdas, ChallengeIntents.open on the
     * host activity.
     */
    fun selectQuestionType(type: Int) = finishWithResult(type)

    private fun finishWithResult(resultCode: Int) {
        ChallengeIntents.open(requireActivity(), resultCode)
    }



}
