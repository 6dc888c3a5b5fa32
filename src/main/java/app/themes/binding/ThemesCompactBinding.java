/*
 * Mirrors four boolean fields of a ThemesViewModel into the four check boxes. A new model passed
 * to setModel and each property change reported through onFieldChange set a bit in dirtyFlags;
 * executeBindings then takes and clears those bits and updates only the boxes whose bits are
 * present. Bit 1 marks every box, bits 2, 4, 8 and 16 mark one box each, and bit 32 marks every
 * box and also attaches the four inverse listeners.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;
import app.util.AlarmScheduler;
import androidx.databinding.InverseBindingListener;

public final class ThemesCompactBinding extends ThemesBaseBinding {
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Pending-change bits, read and written only inside synchronized (this) blocks.
     */
    public long dirtyFlags;

    @Override
    public void setModel(ThemesViewModel model) {
        // Observes the new model in local slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, model);
        this.viewModel = model;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;

        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // being set lands in a fresh bit for the next pass instead of being wiped.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemesViewModel model = this.viewModel;
        boolean option3 = false;
        boolean option4 = false;
        boolean option1 = false;
        boolean option2 = false;

        // Each inner mask is one box's own bit plus 1 and 32; for example a change with id 71 sets
        // 8, 8 & 41 is non-zero so option4 reads modeThree, while 8 & 37 is zero and firstCheckBox
        // is left alone. A null model leaves every option false, which unchecks each box it
        // touches.
        if ((63L & localFlags) != 0L) {
            if ((35L & localFlags) != 0L && model != null)
                option3 = model.defaultMode;

            if ((41L & localFlags) != 0L && model != null)
                option4 = model.modeThree;

            if ((49L & localFlags) != 0L && model != null)
                option1 = model.modeFour;

            if ((37L & localFlags) != 0L && model != null)
                option2 = model.modeOne;
        }

        if ((37L & localFlags) != 0L)
            AlarmScheduler.setCheckedSafely(this.firstCheckBox, option2);

        // DataBinderMapperImpl assigns the listeners and sets bit 32 before the first rebind, so
        // they are attached on the first pass.
        if ((32L & localFlags) != 0L) {
            AlarmScheduler.setCheckedChangeListener(this.firstCheckBox, this.optionOneListener);
            AlarmScheduler.setCheckedChangeListener(this.secondCheckBox, this.optionTwoListener);
            AlarmScheduler.setCheckedChangeListener(this.thirdCheckBox, this.optionThreeListener);
            AlarmScheduler.setCheckedChangeListener(this.fourthCheckBox, this.optionFourListener);
        }

        if ((49L & localFlags) != 0L)
            AlarmScheduler.setCheckedSafely(this.secondCheckBox, option1);

        if ((35L & localFlags) != 0L)
            AlarmScheduler.setCheckedSafely(this.thirdCheckBox, option3);

        if ((41L & localFlags) != 0L)
            AlarmScheduler.setCheckedSafely(this.fourthCheckBox, option4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object source, int what) {
        ThemesViewModel viewModel = (ThemesViewModel) source;
        boolean handled = true;

        // Maps property ids 0, 21, 1, 71 and 2 to bits 1, 2, 4, 8 and 16; any other id marks
        // nothing and returns false.
        if (what == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (what == 21) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (what == 1) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (what == 71) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (what == 2) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Public and null until assigned; they are read only on a pass whose snapshot holds bit 32.
     */
    public InverseBindingListener optionTwoListener;
    public InverseBindingListener optionOneListener;
    public InverseBindingListener optionFourListener;
    public InverseBindingListener optionThreeListener;

    public ThemesCompactBinding(View main, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, MaterialCheckBox fourthCheckBox, MaterialCardView cardView, SwitchMaterial switchView) {
        super(main, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, cardView, switchView);
    }

    static {
        // Layout ids mapped to indexes 5 through 10, in the order listed.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.backIcon, 5);
        VIEW_INDEXES.put(R.id.titleDivider, 6);
        VIEW_INDEXES.put(R.id.menuStatic, 7);
        VIEW_INDEXES.put(R.id.animationToggle, 8);
        VIEW_INDEXES.put(R.id.chipRow, 9);
        VIEW_INDEXES.put(R.id.activeDot, 10);
    }
}
