/*
 * Runs one of several deferred actions: the constructor stores a target, an integer kind and an
 * argument, and run() casts the target and argument to the types that kind expects, then performs
 * the action. The twelve kinds in the companion object hand a provider to a deferred holder, feed
 * a lazily filled set, deliver a loaded typeface, restore list state on three screens, show a sale
 * tooltip, finish a scheduled job, reveal a theme dialog's views, complete a task through a
 * callback, open preferences lazily, or pass a map entry to a collector. Any other kind schedules
 * a delayed setup job on the main looper. Instances share no state, so a kind paired with the
 * wrong target or argument fails with a ClassCastException inside run().
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import app.colors.ColorUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment
import androidx.core.content.res.ResourcesCompat.FontCallback
import inject.ValueProvider
import perf.PrefsHolder
import app.settings.AppUtils
import app.someday.ui.SomedayTasksFragment
import startup.AsyncHandlerFactory
import startup.JobSetupRunnable
import app.themes.ThemeDialogFragment
import app.challenge.listeners.ChallengeInfoBinding
import app.viewbinding.FragmentDailyChallengesBinding
import bindings.SimpleBinding
import android.widget.TextView
import tooltip.PopupBuilderImpl
import tooltipanim.PopupTransition
import app.util.AlarmScheduler
import v4.Collector
import v4.Entry
import work.ResultTask
import java.util.Random
import kotlin.math.max

/**
 * Runnable that performs one of several small deferred actions, picked by [kind],
 * on [target] with [argument].
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            KIND_PROVIDE_DEFERRED -> {
                val deferred = target as DeferredProvider
                // A delegate other than EMPTY_PROVIDER means a provider is already installed, so a
                // second call is rejected before anything changes.
                val provider = argument as ValueProvider?
                if (deferred.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the provider and take the pending handler under the lock.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    pending
                }
                // The pending handler is taken and cleared under the lock, so no other caller can
                // receive it. It is called after the lock is released, which keeps the lock held
                // only for the swap.
                handler.handle(provider)
            }

            KIND_ADD_TO_LAZY_SET -> {
                val lazySet = target as LazyProviderSet
                // Both branches run while holding the lock on lazySet, so the check of values and
                // the add cannot interleave with another add.
                val provider = argument as ValueProvider?
                synchronized(lazySet) {
                    // Until the values exist, keep the provider; afterwards add its value directly.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider)
                    } else {
                        // Once values exists, the provider is read at once with get() and only its
                        // value is kept.
                        lazySet.values.add(provider!!.get())
                    }
                }
            }

            // The argument must be a non-null Typeface, or the cast throws.
            KIND_FONT_RETRIEVED -> {
                (target as FontCallback).onFontRetrieved(argument as Typeface)
            }

            KIND_SCROLL_RECYCLER_TO_STATE_AFFIRMATION -> {
                val fragment = target as AffirmationChallengeFragment
                // Restoring the saved LinearLayoutManager state also restores the list's scroll
                // position. binding!! throws if the binding is null.
                val state = argument as Parcelable
                (fragment.binding!!.recyclerView.layoutManager as LinearLayoutManager)
                    .onRestoreInstanceState(state)
            }

            KIND_SHOW_SALE_TOOLTIP -> {
                val fragment = target as ChallengeInfoFragment
                val anchorText = argument as String
                val builder = PopupBuilderImpl(fragment)
                builder.anchor = fragment.binding.button
                builder.autoDismiss = true
                val context = fragment.requireContext()

                // SALE_TYPE is checked first: 1 and 2 pick the two themed sale texts. Any other
                // value, including the default 0, falls through to SALE_PERCENTAGE.
                val saleType = AppUtils.getPreferences(context).getInt("SALE_TYPE", 0)
                val discount = AppUtils.getPreferences(context).getInt("SALE_PERCENTAGE", -1)

                val saleMsg = when (saleType) {
                    1 -> context.getString(R.string.halloween_sale_1_msg)
                    2 -> context.getString(R.string.halloween_sale_2_msg)
                    else ->
                        when (discount) {
                            // Only 70, 50 and 30 have a message, and any other percentage,
                            // including the default -1, gives an empty text. For example,
                            // SALE_TYPE 0 with SALE_PERCENTAGE 50 shows the 50 percent text.
                            70 -> context.getString(R.string.sale_70_discount_msg)
                            50 -> context.getString(R.string.sale_50_discount_msg)
                            30 -> context.getString(R.string.sale_30_discount_msg)
                            else -> ""
                        }
                }

                builder.text = saleMsg
                builder.gravity = Gravity.CENTER
                builder.textGravity = Gravity.CENTER

                builder.backgroundColor =
                    ColorUtils.getColor(
                        fragment.requireContext(),
                        R.color.pastel_yellow,
                    )
                builder.transition = PopupTransition()
                builder.textColor = Color.WHITE
                builder.iconColor = Color.WHITE
                builder.strokeColor = Color.WHITE
                builder.dismissOutside = true
                builder.focusable = true
                builder.hasArrow = false

                // The argument becomes the label only when it is non-empty, so an empty string
                // leaves the label unset.
                if (anchorText.isNotEmpty()) {
                    builder.label = anchorText
                }

                val balloon = builder.build()
                // build() can return null, in which case nothing is shown.
                balloon?.show()
            }

            // Passing false as the reschedule flag reports the job as done without asking the
            // scheduler to run it again.
            KIND_FINISH_JOB -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }

            KIND_SCROLL_RECYCLER_TO_STATE_JOURNEY -> {
                val fragment = target as JourneyListFragment
                // This does the same restore as the affirmation case, but it reaches the list
                // through the binding's u view cast to RecyclerView.
                val state = argument as Parcelable
                ((fragment.binding!!.u as RecyclerView).layoutManager as LinearLayoutManager)
                    .onRestoreInstanceState(state)
            }

            KIND_SCROLL_RECYCLER_TO_STATE_SOMEDAY -> {
                val fragment = target as SomedayTasksFragment
                // This does the same restore as the journey case, for the someday tasks screen.
                val state = argument as Parcelable
                ((fragment.binding!!.u as RecyclerView).layoutManager as LinearLayoutManager)
                    .onRestoreInstanceState(state)
            }

            KIND_APPLY_THEME_VIEW_BUNDLE -> {
                val fragment = target as ThemeDialogFragment
                val context = argument as Context
                // The three views are made visible before the title gets its font.
                fragment.binding.imageButton.visibility = View.VISIBLE
                fragment.binding.titleText.visibility = View.VISIBLE
                fragment.binding.actionButton.visibility = View.VISIBLE
                // The custom-font preference, false when unset, chooses between applying the font
                // alone and applying it together with the fragment's background.
                if (AppUtils.getPreferences(context)
                        .getBoolean("PREFERENCES_USE_CUSTOM_FONT", false)
                ) {
                    AlarmScheduler.applyFont(context, fragment.binding.titleText, false)
                } else {
                    AlarmScheduler.applyFontWithBackground(
                        context,
                        fragment.binding.titleText,
                        fragment.background,
                    )
                }
            }

            KIND_COMPLETE_TASK -> {
                @Suppress("UNCHECKED_CAST")
                val listener = argument as ResultCallback<Any?>
                val task = target as ResultTask<*>
                // compute() runs on whatever thread calls run(). Its result goes to onSuccess, and
                // any Exception it throws goes to onFailure instead. Because onSuccess is also
                // inside the try, an Exception thrown by the callback itself is reported through
                // onFailure too.
                try {
                    listener.onSuccess(task.compute())
                } catch (throwable: Exception) {
                    listener.onFailure(throwable)
                }
            }

            KIND_PREFS_HOLDER_LAZY_INIT_CONTEXT -> {
                val holder = target as PrefsHolder
                val context = argument as Context?
                if (holder.prefs == null && context != null) {
                    holder.prefs = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE,
                    )
                }
            }

            KIND_PUSH_MAP_ENTRY_TO_QUEUE -> {
                @Suppress("UNCHECKED_CAST")
                val queue = target as Collector<Any, Any>
                @Suppress("UNCHECKED_CAST")
                val entry = argument as Entry<Any, Any>
                // The entry's key and value are handed to the collector as two separate arguments.
                queue.collect(entry.key, entry.value)
            }

            else -> {
                // From API 28 on, the handler comes from AsyncHandlerFactory, and older versions
                // use a plain Handler. Both post to the main looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AsyncHandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Start after a delay of 5000 ms plus a random part below 1000 ms.
                val randomDelay = Random().nextInt(max(1000, 1))
                // nextInt(1000) yields 0 to 999, so the total delay lies between 5000 and 5999 ms.
                val delay = 5000L + randomDelay
                // This branch handles every kind not listed above, so an unknown kind schedules
                // setup instead of failing.
                handler.postDelayed(JobSetupRunnable(argument as Context?, 0), delay)
            }
        }
    }

    /**
     * Each constant selects one branch of run(), and any value outside 0 to 11 reaches the delayed
     * setup branch.
     */
    private companion object {
        const val KIND_PROVIDE_DEFERRED = 0
        const val KIND_ADD_TO_LAZY_SET = 1
        const val KIND_FONT_RETRIEVED = 2
        const val KIND_SCROLL_RECYCLER_TO_STATE_AFFIRMATION = 3
        const val KIND_SHOW_SALE_TOOLTIP = 4
        const val KIND_FINISH_JOB = 5
        const val KIND_SCROLL_RECYCLER_TO_STATE_JOURNEY = 6
        const val KIND_SCROLL_RECYCLER_TO_STATE_SOMEDAY = 7
        const val KIND_APPLY_THEME_VIEW_BUNDLE = 8
        const val KIND_COMPLETE_TASK = 9
        const val KIND_PREFS_HOLDER_LAZY_INIT_CONTEXT = 10
        const val KIND_PUSH_MAP_ENTRY_TO_QUEUE = 11
    }
}

// The views of other screens' bindings under the names used above.
private val FragmentDailyChallengesBinding.recyclerView: RecyclerView
    get() = downloadsList as RecyclerView
/**
 * This is the tooltip anchor for the info screen, taken from its main button.
 */
private val ChallengeInfoBinding.button: View
    get() = mainButton
private val SimpleBinding.imageButton: View
    get() = cancelButton
/**
 * The cast requires the title view to be a TextView, since the theme case both shows it and
 * applies the font to it.
 */
private val SimpleBinding.titleText: TextView
    get() = title as TextView
private val SimpleBinding.actionButton: View
    get() = updateButton
