/*
 * A suspending function object whose invoke ignores the scope and calls rescheduleAllAlarms with
 * the context captured at construction.
 */
package app.mainui

import android.content.Context
import app.util.AlarmScheduler
import kotlinx.coroutines.CoroutineScope

/** The boot work of BootCompletedReceiver: every stored alarm is scheduled again. */
class BootWorkBlock(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AlarmScheduler.rescheduleAllAlarms(context)
    }
}
