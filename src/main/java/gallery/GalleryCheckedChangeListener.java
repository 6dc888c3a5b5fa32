/*
 * Handles the developer screen's switches, chosen by kind. One mirrors the premium state read from
 * AppUtils and snaps back when toggled; the other writes the development-content flag.
 */
package gallery;

import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

import app.settings.AppUtils;

/**
 * The two switches of the developer screen: kind 0 the premium switch, kind 1 the
 * development-content switch.
 */
public final class GalleryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final GalleryFragment fragment;
    public final int kind;

    public GalleryCheckedChangeListener(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 0) {
            // Premium comes only from a purchase: the switch shows that state and cannot change it.
            boolean premium = AppUtils.isPremium(fragment.requireContext());
            // setChecked fires this listener again with isChecked equal to premium, so the guard
            // stops it at once and no loop forms.
            if (isChecked != premium) {
                buttonView.setChecked(premium);
            }
        } else {
            // The preference changes on every toggle; any kind other than 0 lands here.
            AppUtils.putBooleanPref(fragment.requireContext(), "PREFERENCES_SHOW_DEVELOPMENT_CONTENT", isChecked);
        }
    }
}
