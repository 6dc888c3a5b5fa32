/*
 * Each group creates its own ChipSelectionManager at construction and keeps it in a final field,
 * so it is never replaced.
 */
package chip;

import android.content.Context;

import selection.ChipSelectionManager;

// Stand-in for Material's ChipGroup as newer Material has it: the group's checkable-selection tracker.
public abstract class ChipGroup extends com.google.android.material.chip.ChipGroup {
    public final ChipSelectionManager x = new ChipSelectionManager();

    public ChipGroup(Context context) {
        super(context);
    }
}
