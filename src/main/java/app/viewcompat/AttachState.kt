/*
 * Reports whether a view is attached to a window by handing the question to ViewCompat.
 */
package app.viewcompat

import android.view.View
import androidx.core.view.ViewCompat

object AttachState {
    fun isAttachedToWindow(view: View): Boolean = ViewCompat.isAttachedToWindow(view)
}
