/*
 * Declares the fields of a data-binding class for a panel with a root layout, four dropdowns, a
 * text input layout, two text views, an image and a switch, plus a FontSettingsViewModel that
 * subclasses set through setModel.
 */
package app.themes.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import models.FontSettingsViewModel;

public abstract class ThemesPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AutoCompleteTextView firstDropdown;
    public final AutoCompleteTextView fourthDropdown;
    public final ImageView backgroundImageView;
    public final TextInputLayout inputLayout;
    public final RelativeLayout rootLayout;
    public final AutoCompleteTextView secondDropdown;
    public final SwitchMaterial toggleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView previewTextView;
    public final AutoCompleteTextView thirdDropdown;
    /**
     * Public and mutable, so it stays null until a model is assigned.
     */
    public FontSettingsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThemesPanelBinding(
            View view, RelativeLayout root, AutoCompleteTextView firstDropdown, AutoCompleteTextView secondDropdown, AutoCompleteTextView thirdDropdown, AutoCompleteTextView fourthDropdown, MaterialTextView titleView, ImageView iconView, TextInputLayout inputLayout, MaterialTextView subtitleView, SwitchMaterial toggle) {
        // Reserves one local field slot for the observed view model, with no binding component.
        super(null, view, 1);
        this.rootLayout = root;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.thirdDropdown = thirdDropdown;
        this.fourthDropdown = fourthDropdown;
        // Parameter names and field names differ here: titleView is stored as previewTextView and
        // iconView as backgroundImageView, so callers must pass views in parameter order.
        this.previewTextView = titleView;
        this.backgroundImageView = iconView;
        this.inputLayout = inputLayout;
        this.subtitleView = subtitleView;
        this.toggleView = toggle;
    }

    public abstract void setModel(FontSettingsViewModel model);
}
