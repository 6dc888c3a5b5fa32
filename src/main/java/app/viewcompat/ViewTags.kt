/*
 * A null view short-circuits to false, so AlarmScheduler is consulted only for a real view, and
 * its answer is returned unchanged.
 */
package app.viewcompat

import android.view.KeyEvent
import android.view.View
import app.util.AlarmScheduler

/** Gives a view's unhandled key listeners the event first (below API 28; see handleUnhandledKeyEvent). */
object ViewTags {
    @JvmStatic
    fun dispatchUnhandledKey(view: View?, event: KeyEvent): Boolean =
        view != null && AlarmScheduler.handleUnhandledKeyEvent(view, event)
}
