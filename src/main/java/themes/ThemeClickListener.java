/*
 * Turns a click on one of the compact themes screen's colour boxes into a call on its host
 * activity's theme handler. Each listener holds the fragment and a fixed kind. onClick looks up
 * the fragment's activity at the moment of the click and hands it, the kind and the clicked view
 * to changeColour. changeColour then picks the handler by the activity's class and by the kind.
 */
package themes;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;
import com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment;

/**
 * Click on one of the four colour check boxes of the compact themes screen: kind 0 dark, 1 purple,
 * 2 blue, 3 yellow. The host activity switches the colour theme and recreates itself.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public ThemeClickListener(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        changeColour(fragment.requireActivity(), kind, view);
    }

    /**
     * Switches the colour theme through the host activity's handler: kind 0 dark, 1 purple, 2 blue,
     * 3 yellow. Other hosts have no such handlers and ignore the click.
     */
    public static void changeColour(FragmentActivity activity, int kind, View view) {
        if (activity instanceof MainActivity) {
            MainActivity host = (MainActivity) activity;
            switch (kind) {
                case 0:
                    host.onChangeDarkThemeClicked(view);
                    return;
                case 1:
                    host.onChangePurpleThemeClicked(view);
                    return;
                case 2:
                    host.onChangeBlueThemeClicked(view);
                    return;
                // Every kind other than 0, 1 or 2 lands here, so 7 or -1 also picks yellow.
                default:
                    host.onChangeYellowThemeClicked(view);
            }
        } else if (activity instanceof ThemesActivity) {
            ThemesActivity host = (ThemesActivity) activity;
            switch (kind) {
                case 0:
                    host.onChangeDarkThemeClicked(view);
                    return;
                case 1:
                    host.onChangePurpleThemeClicked(view);
                    return;
                case 2:
                    host.onChangeBlueThemeClicked(view);
                    return;
                // The same fall-through holds here: any unknown kind is yellow.
                default:
                    host.onChangeYellowThemeClicked(view);
            }
        }
    }
}
