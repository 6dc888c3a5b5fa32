/*
 * Item-click handler for SetFontFragment's font family and font color lists, one instance per
 * list, chosen by type. Each tap writes a string preference for the chosen row and then re-renders
 * the fragment's preview text through AlarmScheduler.applyStyle. It pairs with
 * FontOptionClickListener, which handles that fragment's size and shadow lists the same way.
 */
package app.themes;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;

import app.settings.AppUtils;
import app.util.AlarmScheduler;

public final class FontStyleClickListener implements AdapterView.OnItemClickListener {
    // 0: tipo de letra; cualquier otro valor: color de letra
    public final int type;

    public FontStyleClickListener(SetFontFragment fragment, int type_) {
        this.type = type_;
        this.fragment = fragment;
    }

    /**
     * Declared after the constructor, which still assigns it; a final field may sit anywhere in
     * the class body.
     */
    public final SetFontFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SetFontFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Position 0 goes to the else branch and stores "Pacifico"; positions 1 to 17 map
                // in order to the names below, so 18 rows are handled and any later position
                // writes nothing.
                if (position != 0) {
                    if (position == 1) {
                        // PREFERENCES_USE_CURSIVE_FONT receives a font name string, e.g. position
                        // 1 stores "Cursive" and position 14 stores "Orbitron".
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Cursive");
                    } else if (position == 2) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Italic");
                    } else if (position == 3) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Niconne");
                    } else if (position == 4) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Casual");
                    } else if (position == 5) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Rye");
                    } else if (position == 6) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Condensed");
                    } else if (position == 7) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "PermanentMarker");
                    } else if (position == 8) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "HennyPenny");
                    } else if (position == 9) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "TitanOne");
                    } else if (position == 10) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "RegularMontserrat");
                    } else if (position == 11) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "MontserratBlack");
                    } else if (position == 12) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "AudioWide");
                    } else if (position == 13) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Griffy");
                    } else if (position == 14) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Orbitron");
                    } else if (position == 15) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "RockSalt");
                    } else if (position == 16) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Unna");
                    } else if (position == 17) {
                        AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "YellowTail");
                    }
                } else {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Pacifico");
                }

                // Context and preview view are fetched after the write; requireContext throws if
                // the fragment is not attached, and the binding must be present.
                Context context = fragment.requireContext();
                MaterialTextView previewTextView = fragment.getBinding().previewTextView;

                // Called for every position, including those that stored nothing, so the preview
                // is refreshed after each tap.
                AlarmScheduler.applyStyle(context, previewTextView, false);
                return;
            default:
                // The same nine colors in the same order as FontOptionClickListener's shadow list,
                // e.g. position 6 stores "cyan" under PREFERENCES_FONT_COLOR; other positions keep
                // the stored color.
                if (position == 0) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "white");
                } else if (position == 1) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "black");
                } else if (position == 2) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "green");
                } else if (position == 3) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "blue");
                } else if (position == 4) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "red");
                } else if (position == 5) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "yellow");
                } else if (position == 6) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "cyan");
                } else if (position == 7) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "magenta");
                } else if (position == 8) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_COLOR", "gray");
                }

                Context context2 = fragment.requireContext();
                MaterialTextView previewTextView2 = fragment.getBinding().previewTextView;

                AlarmScheduler.applyStyle(context2, previewTextView2, false);
                return;
        }
    }
}
