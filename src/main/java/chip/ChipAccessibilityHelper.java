/*
 * Exposes a chip to accessibility services as one or two virtual views for touch exploration.
 * getVisibleVirtualViews reports which ids exist, and onPopulateNodeForVirtualView fills each id's
 * node. Id 1 gets a description, bounds from Chip.a, a click action and the chip's enabled state.
 * Any other id gets an empty description and the bounds in Chip.N.
 */
package chip;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import explore.TouchExplorationHelper;

import material.ChipStrings;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;


import java.util.ArrayList;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip body, 1 the close icon.
    @Override
    public final void getVisibleVirtualViews(ArrayList ids) {
        ids.add(0);
        int bodyViewId = Chip.M;
        Chip chip = this.chip;
        boolean hasCloseIcon = chip.c();
        ChipDrawable drawable;
        boolean closeIconVisible;
        // Id 1 is listed only when c() returns true, u is non-null with its a0 flag set, and x is
        // non-null; id 0 is listed on every call.
        if (hasCloseIcon && (drawable = chip.u) != null && drawable.a0) {
            closeIconVisible = true;
        } else {
            closeIconVisible = false;
        }
        if (closeIconVisible && chip.x != null) {
            ids.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node) {
        AccessibilityNodeInfo info = node.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconDescription = chip.getCloseIconContentDescription();
            if (closeIconDescription != null) {
                node.setContentDescription(closeIconDescription);
            } else {
                CharSequence text = chip.getText();
                // Null or empty text becomes "" so the format argument is never null.
                CharSequence label = TextUtils.isEmpty(text) ? "" : text;
                String description = chip.getContext()
                        .getString(ChipStrings.mtrl_chip_close_icon_content_description, label);
                node.setContentDescription(description.trim());
            }

            info.setBoundsInParent(Chip.a(chip));
            node.addAction(NodeAction.ACTION_CLICK);
            info.setEnabled(chip.isEnabled());
        } else {
            node.setContentDescription("");
            info.setBoundsInParent(Chip.N);
        }

    }
}
