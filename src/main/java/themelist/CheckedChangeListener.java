/*
 * Each switch change is written to preferences first and then shown through the fragment's
 * binding, so the stored value and the visible state change together. A change that comes after
 * the view is destroyed is dropped. Kind 0 also reloads the view model's theme state, and when it
 * is turned off it removes the rotation task posted on the fragment's handler.
 */
package themelist;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.settings.AppUtils;

/**
 * The themes screen's switches: kind 0 random backgrounds, 1 the custom font, 2 the theme options.
 * Each stores its setting and updates the screen as onCreateView sets it up.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public CheckedChangeListener(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // binding is null once the view is destroyed, and then there is nothing to update.
        if (fragment.binding == null) {
            return;
        }
        Context context = fragment.requireContext();
        switch (kind) {
            case 0:
                AppUtils.putBooleanPref(context, "PREFERENCES_USE_RANDOM_BACKGROUND", checked);
                // The label names the next action: Deactivate while the switch is on, Activate
                // while it is off.
                fragment.binding.randomThemeStatusTextView.setText(checked
                        ? fragment.getString(R.string.fontSelectionBtnDeactivate)
                        : fragment.getString(R.string.fontSelectionBtnActivate));
                if (checked) {
                    fragment.binding.themeCountTextView.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.themeCountTextView.setVisibility(View.GONE);
                    // Removing backgroundRotationTask stops the pending preview rotation while
                    // random backgrounds are off; turning the switch on does not post it again
                    // here.
                    fragment.handler.removeCallbacks(fragment.backgroundRotationTask);
                }
                // The theme state is reloaded before refreshThemes redraws the list.
                fragment.getViewModel().loadThemeState();
                fragment.refreshThemes();
                return;
            case 1:
                AppUtils.putBooleanPref(context, "PREFERENCES_USE_CUSTOM_FONT", checked);
                fragment.binding.fontSelectionButton.setVisibility(checked ? View.VISIBLE : View.GONE);
                fragment.refreshThemes();
                return;
            // Any kind above 1 is the theme-options switch.
            default:
                // The stored flag is the inverse of the switch: on saves disabled as false and
                // hides the button that turns the options back on.
                AppUtils.putBooleanPref(context, AppUtils.KEY_THEME_OPTION_DISABLED, !checked);
                fragment.binding.themeOptionsButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        }
    }
}
