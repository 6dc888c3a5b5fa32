/*
 * Thin wrapper over a platform AccessibilityNodeInfo. Both methods write straight through to info,
 * and addAction first unwraps the NodeAction, so info must not be null.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

// Stand-in for androidx.core's AccessibilityNodeInfoCompat under the name Material's merged chip code uses.
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setContentDescription(CharSequence description) {
        info.setContentDescription(description);
    }

    public void addAction(NodeAction action) {
        info.addAction(action.action);
    }
}
