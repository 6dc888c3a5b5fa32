/*
 * Records checked views by their id in a set, so checking the same view twice keeps one entry.
 */
package selection;

import internal.CheckableView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Stand-in for Material's CheckableGroup (newer than 1.4.0): checkables by id and the checked ids.
public final class ChipSelectionManager {
    public final Map checkables = new HashMap();
    public final Set checkedIds = new HashSet();

    public void check(CheckableView checkable) {
        checkedIds.add(checkable.getId());
    }
}
