/*
 * Data binding calls onChange when the check box changes. It reads the box's current state and
 * writes it to the view model, and does nothing while the binding holds no view model.
 */
package callbacks;

import androidx.databinding.InverseBindingListener;

import app.themes.binding.ThemesCompactBinding;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

/**
 * Two-way listener of the compact themes binding's third check box (purple): copies its state into
 * the model's defaultMode.
 */
public final class ThemesCompactListener implements InverseBindingListener {
    public final int kind;
    public final ThemesCompactBinding owner;

    public ThemesCompactListener(int kind, ThemesCompactBinding owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = owner.thirdCheckBox.isChecked();
        ThemesViewModel model = owner.viewModel;
        if (model != null) {
            model.setDefaultMode(checked);
        }
    }
}
