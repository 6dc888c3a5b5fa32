/*
 * Keeps a ChipGroup's selection manager in step with the chips added to or removed from the group.
 * An added chip gets an id if it has none and is stored in the manager's checkables map under that
 * id. It is checked in the manager if it is already checked, and it gets an internal
 * checked-change listener wired to the manager. Removal undoes the map and set entries and the
 * listener. Every event, chip or not, is then passed to delegate when one is set.
 */
package chip;

import views.ViewIds;
import views.ViewTags;

import selection.ChipSelectionManager;

import internal.CheckableView;

import listeners.CheckedChangeAdapter;

import android.view.View;
import android.view.ViewGroup;


import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
   public final ChipGroup chipGroup;
   public ViewGroup.OnHierarchyChangeListener delegate;

   public ChipGroupHierarchyListener(ChipGroup chipGroup) {
      this.chipGroup = chipGroup;
   }

   @Override
   public final void onChildViewAdded(View parent, View child) {
      ChipGroup group = this.chipGroup;
      if (parent == group && child instanceof Chip) {
         // -1 is View.NO_ID; an id has to be generated first because the map is keyed by id.
         if (child.getId() == -1) {
            WeakHashMap tagMap = ViewTags.viewMap;
            child.setId(ViewIds.generateViewId());
         }

         ChipSelectionManager manager = group.x;
         Chip chip = (Chip) child;
         ((HashMap) manager.checkables).put(chip.getId(), chip);
         if (chip.isChecked()) {
            manager.check(chip);
         }

         CheckedChangeAdapter adapter = new CheckedChangeAdapter(24, manager);
         chip.setInternalOnCheckedChangeListener(adapter);
      }

      ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onChildViewAdded(parent, child);
      }

   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      ChipGroup group = this.chipGroup;
      if (parent == group && child instanceof Chip) {
         ChipSelectionManager manager = group.x;
         CheckableView checkable = (Chip) child;
         checkable.setInternalOnCheckedChangeListener(null);
         ((HashMap) manager.checkables).remove(Integer.valueOf(checkable.getId()));
         ((HashSet) manager.checkedIds).remove(checkable.getId());
      }

      ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onChildViewRemoved(parent, child);
      }

   }
}
