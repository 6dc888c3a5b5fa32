/*
 * Builds a vertical card from the options at construction, wraps it in a non-focusable popup and
 * shows it under the target on demand. The popup and card are made once, and show, dismiss and
 * dismissTask all act on that same popup.
 */
package app.tips;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.tips.options.TipOptions;

/** A tip shown as a popup under its target: a primary and an optional secondary text on a coloured card. */
public final class TipView {
    public final TipOptions options;
    public final LinearLayout view;
    public final PopupWindow popup;
    /** Dismisses the tip; callers post it to close the tip after a while. */
    public final Runnable dismissTask;

    TipView(TipOptions options) {
        this.options = options;
        // 16 dp converted to pixels; at density 2.0 this gives 32 px of padding on every side.
        int padding = (int) (16 * options.resources.getDisplayMetrics().density);
        view = new LinearLayout(options.activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(options.backgroundColor);
        // Primary text is 18 sp and secondary 14 sp. Either is left out when null or empty, so a
        // tip can have zero, one or two lines.
        addText(options.primaryText, options.primaryTextColor, 18);
        addText(options.secondaryText, options.secondaryTextColor, 14);
        popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(options.backgroundColor));
        popup.setOutsideTouchable(options.captureTouchOutside);
        dismissTask = popup::dismiss;
        if (options.autoDismiss) {
            view.setOnClickListener(v -> popup.dismiss());
        }
    }

    private void addText(CharSequence text, int color, int sizeSp) {
        if (text == null || text.length() == 0) {
            return;
        }
        TextView textView = new TextView(options.activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        view.addView(textView);
    }

    public void show() {
        View target = options.target;
        // Checked again at show time because the target may have been detached since create;
        // without a window token nothing is shown.
        if (target.getWindowToken() != null) {
            popup.showAsDropDown(target, 0, 0, Gravity.START);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
