/*
 * A plain mutable holder whose three fields start null. The views and the key event are held only
 * weakly, so this state never keeps them alive.
 */
package app.viewcompat

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Per-view state of the pre-API-28 unhandled key dispatch, kept in a view tag. */
class UnhandledKeyEventManager {
    var trackedViews: WeakHashMap<View, Boolean>? = null
    var capturedKeys: SparseArray<WeakReference<View>>? = null
    var lastKeyEvent: WeakReference<KeyEvent>? = null
}
