/*
 * Wraps AlarmScheduler.rescheduleAllAlarms as a suspend function of a CoroutineScope, so an
 * instance can be handed directly to a coroutine builder.
 */
package reminders

import android.content.Context
import app.util.AlarmScheduler
import kotlinx.coroutines.CoroutineScope

/** Run when the notification settings close with reminders on: every stored alarm is set again. */
class ReminderSyncTask(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AlarmScheduler.rescheduleAllAlarms(context)
    }
}
