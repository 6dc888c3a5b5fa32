/*
 * Declares the shared shape of a data-binding class for a screen with four check boxes, a card and
 * a switch. The constructor stores the given views in public final fields, and subclasses fill
 * viewModel through setModel and push its values into those views.
 */
package app.themes.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

public abstract class ThemesBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCardView cardView;
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox fourthCheckBox;
    public final SwitchMaterial switchView;
    public final MaterialCheckBox thirdCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public ThemesViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThemesBaseBinding(View root
            , MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, MaterialCheckBox fourthCheckBox, MaterialCardView cardView, SwitchMaterial switchView) {
        // Passes no binding component and a local field count of 1, the single observed slot that
        // ThemesCompactBinding fills with the view model through updateRegistration(0, ...).
        super(null, root, 1);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.cardView = cardView;
        this.switchView = switchView;
    }

    public abstract void setModel(ThemesViewModel themesViewModel);
}
