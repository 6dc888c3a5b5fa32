/*
 * Copies one check box back into the owner's model each time a change is reported. The model is
 * read from owner.viewModel on every call rather than captured, so a model set after this listener
 * was made is still used. With no model, the box is read and its value dropped.
 */
package app.themes.binding;

import androidx.databinding.InverseBindingListener;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

/**
 * Two-way listener of the full themes binding: copies a colour check box back into the model.
 * Mode 0 is the first box (modeOne), any other mode the fourth (modeThree).
 */
public final class ThemesFullListener implements InverseBindingListener {
    public final ThemesFullBinding owner;
    public final int mode;

    public ThemesFullListener(ThemesFullBinding owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onChange() {
        ThemesViewModel model = owner.viewModel;
        // Any mode other than 0 goes to the fourth box, so mode 1 and mode 7 both call
        // setModeThree.
        if (mode == 0) {
            boolean checked = owner.firstCheckBox.isChecked();
            if (model != null) {
                model.setModeOne(checked);
            }
        } else {
            boolean checked = owner.fourthCheckBox.isChecked();
            if (model != null) {
                model.setModeThree(checked);
            }
        }
    }
}
