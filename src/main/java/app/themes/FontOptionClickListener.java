/*
 * Item-click handler for SetFontFragment's font settings lists: one instance per list, told apart
 * by type, writes the chosen option to a preference and then redraws the fragment's preview text
 * with AlarmScheduler.applyStyle so the change shows at once. Type 0 stores a size index, and any
 * other type stores a shadow color name.
 */
package app.themes;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;

import app.settings.AppUtils;
import app.util.AlarmScheduler;

public final class FontOptionClickListener implements AdapterView.OnItemClickListener {
    // 0: tamaño de letra; cualquier otro valor: color de sombra
    public final int type;
    public final SetFontFragment fragment;

    public FontOptionClickListener(SetFontFragment fragment_, int type_) {
        this.type = type_;
        this.fragment = fragment_;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SetFontFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // The stored size equals the list position, so tapping the third row (position 2)
                // stores 2 under PREFERENCES_FONT_SIZE; positions above 3 store nothing but still
                // refresh the preview.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                // putIntPref takes the value first, then context and key, unlike
                                // putStringPref.
                                AppUtils.putIntPref(3, fragment.requireContext(), "PREFERENCES_FONT_SIZE");
                            }
                        } else {
                            AppUtils.putIntPref(2, fragment.requireContext(), "PREFERENCES_FONT_SIZE");
                        }
                    } else {
                        AppUtils.putIntPref(1, fragment.requireContext(), "PREFERENCES_FONT_SIZE");
                    }
                } else {
                    AppUtils.putIntPref(0, fragment.requireContext(), "PREFERENCES_FONT_SIZE");
                }

                Context context = fragment.requireContext();
                MaterialTextView previewTextView = fragment.getBinding().previewTextView;

                // Runs after the write, and also when no position matched, restyling
                // previewTextView from the fragment's binding.
                AlarmScheduler.applyStyle(context, previewTextView, false);

                return;
            default:
                // Positions 0 to 8 map to nine color names, e.g. position 4 stores "red"; any
                // other position leaves PREFERENCES_FONT_SHADOW_COLOR as it was.
                if (position == 0) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "white");
                } else if (position == 1) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "black");
                } else if (position == 2) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "green");
                } else if (position == 3) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "blue");
                } else if (position == 4) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "red");
                } else if (position == 5) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "yellow");
                } else if (position == 6) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "cyan");
                } else if (position == 7) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "magenta");
                } else if (position == 8) {
                    AppUtils.putStringPref(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "gray");
                }

                Context context2 = fragment.requireContext();
                MaterialTextView previewTextView2 = fragment.getBinding().previewTextView;

                AlarmScheduler.applyStyle(context2, previewTextView2, false);
                return;
        }
    }
}
