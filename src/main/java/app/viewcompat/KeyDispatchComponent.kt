/*
 * A one-method contract: the implementer dispatches a key event itself and returns whether it
 * handled it.
 */
package app.viewcompat

import android.view.KeyEvent

/** The component whose own key dispatch runs last in AlarmScheduler.dispatchKeyEventCompat. */
interface KeyDispatchComponent {
    fun dispatchKeyEvent(event: KeyEvent): Boolean
}
