/*
 * Binds a larger layout to the same ThemesViewModel, using the compact binding's dirty-bit scheme
 * written in hex. setModel and property changes set bits in dirtyFlags, and executeBindings takes
 * and clears them. It reads modeOne, modeFour, defaultMode and modeThree as needed and pushes them
 * into the first, second, third and fourth check box. Bit 0x20 also attaches the four inverse
 * listeners. The extra views passed to the constructor go to ThemesFullBaseBinding and are not
 * touched here.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.InverseBindingListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;
import app.util.AlarmScheduler;

public final class ThemesFullBinding extends ThemesFullBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Pending bits, guarded by synchronized (this) in all four methods that use them.
     */
    public long dirtyFlags;

    @Override
    public void setModel(ThemesViewModel model) {
        // Registers the model as observed slot 0 before storing it, so later property changes
        // arrive in onFieldChange.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Raises property change 70 and then schedules executeBindings, which sees bit 0x1 and
        // refreshes all four boxes because every inner mask contains 0x1.
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;

        synchronized (this) {
            // Snapshot and reset under the lock; bits set during the pass survive for the next
            // one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        ThemesViewModel model = viewModel;
        // isEnabled carries modeOne to firstCheckBox, isActive modeFour to secondCheckBox,
        // isSelected defaultMode to thirdCheckBox and isFocused modeThree to fourthCheckBox; each
        // stays false when the model is null.
        boolean isEnabled = false;
        boolean isSelected = false;
        boolean isActive = false;
        boolean isFocused = false;

        // 0x3F is the union of all six bits, and each inner mask is one box's bit plus 0x1 and
        // 0x20. For example bit 0x10 alone, from property id 2, matches only 0x31, so only
        // modeFour is read and only secondCheckBox is set.
        if ((0x3FL & dirtyFlagsLocal) != 0L) {
            if ((0x29L & dirtyFlagsLocal) != 0L && model != null)
                isFocused = model.modeThree;

            if ((0x25L & dirtyFlagsLocal) != 0L && model != null)
                isEnabled = model.modeOne;

            if ((0x23L & dirtyFlagsLocal) != 0L && model != null)
                isSelected = model.defaultMode;

            if ((0x31L & dirtyFlagsLocal) != 0L && model != null)
                isActive = model.modeFour;
        }

        // Writes happen only for boxes whose mask matches, so an unrelated property change never
        // overwrites a box's current check state.
        if ((0x25L & dirtyFlagsLocal) != 0L)
            AlarmScheduler.setCheckedSafely(firstCheckBox, isEnabled);

        // DataBinderMapperImpl assigns the listeners and sets bit 0x20 before the first rebind, so
        // they are attached on the first pass.
        if ((0x20L & dirtyFlagsLocal) != 0L) {
            AlarmScheduler.setCheckedChangeListener(firstCheckBox, optionOneListener);
            AlarmScheduler.setCheckedChangeListener(secondCheckBox, optionTwoListener);
            AlarmScheduler.setCheckedChangeListener(thirdCheckBox, optionThreeListener);
            AlarmScheduler.setCheckedChangeListener(fourthCheckBox, optionFourListener);
        }

        if ((0x31L & dirtyFlagsLocal) != 0L)
            AlarmScheduler.setCheckedSafely(secondCheckBox, isActive);

        if ((0x23L & dirtyFlagsLocal) != 0L)
            AlarmScheduler.setCheckedSafely(thirdCheckBox, isSelected);

        if ((0x29L & dirtyFlagsLocal) != 0L)
            AlarmScheduler.setCheckedSafely(fourthCheckBox, isFocused);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object owner, int bit) {
        ThemesViewModel model = (ThemesViewModel) owner;
        boolean changed = true;

        if (bit == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else if (bit == 21) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else if (bit == 1) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (bit == 71) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else if (bit == 2) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Attached to their boxes only on a pass whose snapshot has bit 0x20; until assigned they are
     * null.
     */
    public InverseBindingListener optionThreeListener;
    public InverseBindingListener optionOneListener;
    public InverseBindingListener optionFourListener;
    public InverseBindingListener optionTwoListener;

    public ThemesFullBinding(
            View root,
            MaterialCardView cardOne,
            LinearLayout container,
            MaterialCheckBox firstCheckBox,
            MaterialCheckBox secondCheckBox,
            MaterialCheckBox thirdCheckBox,
            MaterialCheckBox fourthCheckBox,
            MaterialCardView cardTwo,
            RelativeLayout rootLayout,
            ImageView iconView,
            MaterialTextView titleView,
            MaterialCardView cardThree,
            RecyclerView recyclerView,
            SwitchMaterial toggleOne,
            SwitchMaterial toggleTwo,
            MaterialCardView cardFour,
            MaterialTextView subtitleView,
            MaterialTextView descriptionView,
            SwitchMaterial toggleThree,
            MaterialCardView cardFive) {
        // Forwards every view in the same order it was received.
        super(root, cardOne, container, firstCheckBox, secondCheckBox, thirdCheckBox,
                fourthCheckBox, cardTwo, rootLayout, iconView, titleView, cardThree, recyclerView,
                toggleOne, toggleTwo, cardFour, subtitleView, descriptionView, toggleThree, cardFive);
    }

    static {
        // Layout ids mapped to indexes 5 through 27, in ascending order.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.iconContainer, 5);
        VIEW_INDEXES.put(R.id.backIcon, 6);
        VIEW_INDEXES.put(R.id.titleDivider, 7);
        VIEW_INDEXES.put(R.id.menuStatic, 8);
        VIEW_INDEXES.put(R.id.animationToggle, 9);
        VIEW_INDEXES.put(R.id.chipRow, 10);
        VIEW_INDEXES.put(R.id.activeDot, 11);
        VIEW_INDEXES.put(R.id.categoryFilter, 12);
        VIEW_INDEXES.put(R.id.valueSwitchRow, 13);
        VIEW_INDEXES.put(R.id.filterRow, 14);
        VIEW_INDEXES.put(R.id.valueFilterRow, 15);
        VIEW_INDEXES.put(R.id.toggleGroup, 16);
        VIEW_INDEXES.put(R.id.searchRow, 17);
        VIEW_INDEXES.put(R.id.searchInput, 18);
        VIEW_INDEXES.put(R.id.searchActionRow, 19);
        VIEW_INDEXES.put(R.id.searchCancel, 20);
        VIEW_INDEXES.put(R.id.searchApply, 21);
        VIEW_INDEXES.put(R.id.textSection, 22);
        VIEW_INDEXES.put(R.id.panelToggle, 23);
        VIEW_INDEXES.put(R.id.valueInputRow, 24);
        VIEW_INDEXES.put(R.id.valueMainInput, 25);
        VIEW_INDEXES.put(R.id.tailSection, 26);
        VIEW_INDEXES.put(R.id.alarmHolder, 27);
    }
}
