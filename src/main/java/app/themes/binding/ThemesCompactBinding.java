package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;
import util.AlarmScheduler;
import listener.ThemeClickListener;
import toggle.ThemeToggleListener;

/**
 * Compact version of the themes binding with the same four check boxes; its masks are the decimal
 * form of the full binding's values.
 */
public final class ThemesCompactBinding extends ThemesBaseBinding {
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * 1 means the whole model changed, 2 to 16 mean single fields, and 32 means the listeners need
     * attaching.
     */
    public long dirtyFlags;

    @Override
    public void setModel(ThemesViewModel model) {
        // The observation is moved to the new model before the field is replaced and everything is
        // marked dirty.
        m(model);
        this.viewModel = model;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        d(70);
        k();
    }

    @Override
    public void e() {
        long localFlags;

        // Taking and clearing the bits together keeps a change raised during this pass for the
        // next one.
        synchronized (this) {
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemesViewModel model = this.viewModel;
        boolean option3 = false;
        boolean option4 = false;
        boolean option1 = false;
        boolean option2 = false;

        // 63 is 0x3F, the union of all bits; with none set, nothing is read.
        if ((63L & localFlags) != 0L) {
            if ((35L & localFlags) != 0L && model != null)
                option3 = model.thirdOptionChecked;

            if ((41L & localFlags) != 0L && model != null)
                option4 = model.fourthOptionChecked;

            // 49 is 32 + 16 + 1, so a field change reported as id 2 updates the second box.
            if ((49L & localFlags) != 0L && model != null)
                option1 = model.secondOptionChecked;

            if ((37L & localFlags) != 0L && model != null)
                option2 = model.firstOptionChecked;
        }

        if ((37L & localFlags) != 0L)
            AlarmScheduler.z(this.firstCheckBox, option2);

        // Nothing shown sets bit 32, so listener attachment here depends on the starting value of
        // dirtyFlags.
        if ((32L & localFlags) != 0L) {
            AlarmScheduler.C(this.firstCheckBox, this.optionOneListener);
            AlarmScheduler.C(this.secondCheckBox, this.optionTwoListener);
            AlarmScheduler.C(this.thirdCheckBox, this.optionThreeListener);
            AlarmScheduler.C(this.fourthCheckBox, this.optionFourListener);
        }

        if ((49L & localFlags) != 0L)
            AlarmScheduler.z(this.secondCheckBox, option1);

        if ((35L & localFlags) != 0L)
            AlarmScheduler.z(this.thirdCheckBox, option3);

        if ((41L & localFlags) != 0L)
            AlarmScheduler.z(this.fourthCheckBox, option4);
    }

    @Override
    public boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean j(androidx.databinding.e_2 source, int what) {
        ThemesViewModel viewModel = (ThemesViewModel) source;
        boolean handled = true;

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

    public ThemeClickListener optionTwoListener;
    public ThemesCheckedListener optionOneListener;
    public ThemesCheckedListener optionFourListener;
    public ThemeToggleListener optionThreeListener;

    public ThemesCompactBinding(View main, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, MaterialCheckBox fourthCheckBox, MaterialCardView cardView, SwitchMaterial switchView) {
        super(main, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, cardView, switchView);
    }

    static {
        // View slots begin at 5, which leaves 0 to 4 outside this table.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.backIcon, 5);
        VIEW_INDEXES.put(R.id.titleDivider, 6);
        VIEW_INDEXES.put(R.id.menuStatic, 7);
        VIEW_INDEXES.put(R.id.animationToggle, 8);
        VIEW_INDEXES.put(R.id.chipRow, 9);
        VIEW_INDEXES.put(R.id.activeDot, 10);
    }
}
