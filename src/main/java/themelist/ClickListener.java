/*
 * Routes every tap on the themes screen through one class keyed by kind. Colour taps go to
 * ThemeClickListener with the host activity and do not need the binding. The other kinds act on
 * the binding and stop if it is null. The card kinds toggle a switch, which fires that switch's
 * change listener, so a tap on the card and a tap on the switch lead to the same handling.
 */
package themelist;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

import themes.ThemeClickListener;

/**
 * Clicks on the themes screen. Kinds 0 to 3 are the colour boxes (dark, purple, blue, yellow),
 * handled by the host activity. Kinds 4 to 6 are the cards around the random-background, custom-font
 * and theme-option switches and toggle them. Kind 7 opens the font settings, kind 8 turns the theme
 * options back on.
 */
public final class ClickListener implements View.OnClickListener {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public ClickListener(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is detached, before any kind is handled.
        FragmentActivity activity = fragment.requireActivity();
        if (kind <= 3) {
            // The kind value itself is passed as the colour index.
            ThemeClickListener.changeColour(activity, kind, view);
            return;
        }
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 4:
                // toggle flips the switch and fires any change listener set on it.
                fragment.binding.randomThemeSwitch.toggle();
                return;
            case 5:
                fragment.binding.customFontSwitch.toggle();
                return;
            case 6:
                fragment.binding.themeOptionsSwitch.toggle();
                return;
            case 7:
                // The font screen replaces this one in ThemesActivity; its up button brings this
                // one back through the tag. Elsewhere the themes activity is opened.
                if (activity instanceof ThemesActivity) {
                    // commit is asynchronous, so the swap happens on a later main-thread pass, not
                    // before this method returns.
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.themes_container, new SetFontFragment(), "SetFontFragment")
                            .commit();
                } else {
                    activity.startActivity(new Intent(activity, ThemesActivity.class));
                }
                return;
            default:
                // Kind 8 and any higher kind end here. Checking the switch lets its change
                // listener turn the options back on.
                fragment.binding.themeOptionsSwitch.setChecked(true);
        }
    }
}
