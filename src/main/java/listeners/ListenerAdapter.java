/*
 * Holds a kind and a payload, both set once. get() serves kind 4. onChange treats kinds 5 and 6 as
 * the themes check boxes and every other kind as the font shadow switch. Each branch casts payload
 * to its binding, reads the control's checked state and pushes it into that binding's view model.
 */
package listeners;

import android.app.Application;

import androidx.databinding.InverseBindingListener;

import app.mainui.AppComponent;
import app.themes.binding.SelectFontBinding;
import app.themes.binding.ThemesCompactBinding;
import app.themes.binding.ThemesFullBinding;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import models.FontSettingsViewModel;

/**
 * One class for several small callbacks; kind, fixed at construction, says which and what payload
 * holds. Kind 4 supplies the application's Hilt component; kinds 5 to 7 are two-way data binding
 * listeners that copy a view's state back into the bound model.
 */
public final class ListenerAdapter implements InverseBindingListener, ComponentSupplier {
    public final int kind;
    public final Object payload;

    public ListenerAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /** Kind 4: the component of the application held in payload. */
    @Override
    public Object get() {
        // Builds a new AppComponent on every call; payload must be the Application, or the cast
        // throws.
        return new AppComponent((Application) payload);
    }

    @Override
    public void onChange() {
        // payload must be the binding that matches kind, or the cast throws ClassCastException.
        switch (kind) {
            case 5: {
                // Full themes layout, third box (purple).
                ThemesFullBinding binding = (ThemesFullBinding) payload;
                boolean checked = binding.thirdCheckBox.isChecked();
                ThemesViewModel model = binding.viewModel;
                // A binding without a view model drops the change instead of failing.
                if (model != null) {
                    model.setDefaultMode(checked);
                }
                return;
            }
            case 6: {
                // Compact themes layout, second box (dark).
                ThemesCompactBinding binding = (ThemesCompactBinding) payload;
                boolean checked = binding.secondCheckBox.isChecked();
                ThemesViewModel model = binding.viewModel;
                if (model != null) {
                    model.setModeFour(checked);
                }
                return;
            }
            // Any kind other than 5 or 6 lands here, so a wrong kind shows up as a cast failure on
            // payload.
            default: {
                // Font settings layout, shadow switch.
                SelectFontBinding binding = (SelectFontBinding) payload;
                boolean checked = binding.toggleView.isChecked();
                FontSettingsViewModel model = binding.viewModel;
                if (model != null) {
                    // setTextShadow ignores an unchanged value, so the notification it sends back
                    // to the switch does not loop into another write.
                    model.setTextShadow(checked);
                }
            }
        }
    }
}
