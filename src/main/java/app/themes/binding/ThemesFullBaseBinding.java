/*
 * Holds the widgets of the full themes screen as final fields, plus the ThemesViewModel they show,
 * and leaves setModel to a subclass. The constructor only stores what it is given; it finds and
 * casts nothing, so callers must pass each widget in parameter order. The superclass is given a
 * count of one observable local field.
 */
package app.themes.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

/**
 * Base binding of the full themes layout: the background preview, the random-background,
 * custom-font and theme-option rows, the four colour check boxes (bound two-way to the model's
 * modes), three more action cards and the background grid.
 */
public abstract class ThemesFullBaseBinding extends ViewDataBinding {
    public final MaterialCardView action4Button;
    public final LinearLayout randomThemeLayout;
    /** Blue: the model's modeOne. */
    public final MaterialCheckBox firstCheckBox;
    /** Dark: the model's modeFour. */
    public final MaterialCheckBox secondCheckBox;
    /** Purple: the model's defaultMode. */
    public final MaterialCheckBox thirdCheckBox;
    /** Yellow: the model's modeThree. */
    public final MaterialCheckBox fourthCheckBox;
    public final MaterialCardView action5Button;
    public final RelativeLayout previewContainer;
    public final ImageView previewImageView;
    public final MaterialTextView previewRandomTextView;
    public final MaterialCardView action6Button;
    public final RecyclerView themesRecyclerView;
    public final SwitchMaterial randomThemeSwitch;
    public final SwitchMaterial customFontSwitch;
    public final MaterialCardView fontSelectionButton;
    public final MaterialTextView themeCountTextView;
    public final MaterialTextView randomThemeStatusTextView;
    public final SwitchMaterial themeOptionsSwitch;
    public final MaterialCardView themeOptionsButton;
    /**
     * Public and not set in this class. ThemesFullListener reads it on each check-box change and
     * drops the change while it is null.
     */
    public ThemesViewModel viewModel;

    public ThemesFullBaseBinding(View root, MaterialCardView cardOne, LinearLayout container,
            MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox,
            MaterialCheckBox fourthCheckBox, MaterialCardView cardTwo, RelativeLayout rootLayout, ImageView iconView,
            MaterialTextView titleView, MaterialCardView cardThree, RecyclerView recyclerView, SwitchMaterial toggleOne,
            SwitchMaterial toggleTwo, MaterialCardView cardFour, MaterialTextView subtitleView,
            MaterialTextView descriptionView, SwitchMaterial toggleThree, MaterialCardView cardFive) {
        // Parameter names don't match the fields. cardOne, cardTwo and cardThree become
        // action4Button, action5Button and action6Button, and container becomes randomThemeLayout.
        // rootLayout, iconView and titleView are the preview container, image and random text, and
        // recyclerView is the grid. toggleOne, toggleTwo and toggleThree are the random-theme,
        // custom-font and theme-options switches. cardFour and cardFive are the font-selection and
        // theme-options buttons, and subtitleView and descriptionView are the theme count and
        // random-theme status texts.
        super(null, root, 1);
        this.action4Button = cardOne;
        this.randomThemeLayout = container;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.action5Button = cardTwo;
        this.previewContainer = rootLayout;
        this.previewImageView = iconView;
        this.previewRandomTextView = titleView;
        this.action6Button = cardThree;
        this.themesRecyclerView = recyclerView;
        this.randomThemeSwitch = toggleOne;
        this.customFontSwitch = toggleTwo;
        this.fontSelectionButton = cardFour;
        this.themeCountTextView = subtitleView;
        this.randomThemeStatusTextView = descriptionView;
        this.themeOptionsSwitch = toggleThree;
        this.themeOptionsButton = cardFive;
    }

    /**
     * ThemesFullListener only sees a model once it is in viewModel.
     */
    public abstract void setModel(ThemesViewModel themesViewModel);
}
