/*
 * Writes a check box's state back into the ThemesViewModel held by a ThemesCompactBinding, the
 * reverse of that binding's push from modeOne into firstCheckBox and from modeThree into
 * fourthCheckBox; mode picks which of the two pairs is synced.
 */
package app.themes.binding;

import androidx.databinding.InverseBindingListener;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

public final class ThemesCheckedListener implements InverseBindingListener {
    public final ThemesCompactBinding owner;
    /**
     * Read on every onChange; only 0 is singled out, so every other value acts alike.
     */
    public final int mode;

    public ThemesCheckedListener(ThemesCompactBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onChange() {
        // Mode 0 syncs the first check box, any other mode the fourth one
        switch (this.mode) {
            case 0:
                ThemesBaseBinding binding = this.owner;

                boolean checked = binding.firstCheckBox.isChecked();
                ThemesViewModel model = binding.viewModel;

                // With no model bound yet, the new checked state is dropped rather than stored.
                if (model != null)
                    model.setModeOne(checked);
                break;

            default:
                binding = this.owner;

                checked = binding.fourthCheckBox.isChecked();
                model = binding.viewModel;

                if (model != null)
                    model.setModeThree(checked);
                break;
        }
    }
}
