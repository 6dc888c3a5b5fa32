/*
 * Suspending function object: invoke suspends until result completes, then hides the activity's
 * progress bar. If binding is null nothing is hidden, and if result failed, await rethrows and the
 * bar stays visible.
 */
package app.challenge.listeners

import android.view.View
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** Waits on the main thread for the shared PDF to be made, then hides the progress bar. */
class ChallengeCompletionCoroutine(
    private val result: Deferred<Any?>,
    private val activity: ChallengeActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.await()
        activity.binding?.progressBar?.visibility = View.GONE
    }
}
