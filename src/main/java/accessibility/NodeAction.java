/*
 * Wraps a platform AccessibilityAction so that NodeInfo.addAction can take it. ACTION_CLICK is one
 * shared instance wrapping the platform's click action.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

// Stand-in for androidx.core's AccessibilityNodeInfoCompat.AccessibilityActionCompat (only the click action).
public final class NodeAction {
    public static final NodeAction ACTION_CLICK = new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

    public final AccessibilityNodeInfo.AccessibilityAction action;

    public NodeAction(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
