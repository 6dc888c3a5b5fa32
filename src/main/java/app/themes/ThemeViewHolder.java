/*
 * View holder for one theme row: the constructor resolves each child view by id once, so binding
 * code can set titles, icons, the selection checkbox and overlays without repeated lookups.
 */
package app.themes;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;

public final class ThemeViewHolder extends BaseViewHolder {



    public final TextView titleView;
    public final ImageView iconView;
    public final ImageButton menuButton;
    public final MaterialTextView subtitleView;

    public final MaterialCheckBox selectedCheckBox;

    public final View dividerView;
    public final View overlayView;
    /** Shown on the own-background entry while no own image is set. */
    public final View addView;

    public ThemeViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, false);
        View findViewById = view.findViewById(R.id.title_view);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.icon_view);
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.menu_button);
        this.menuButton = (ImageButton) findViewById3;
        // The counter_view id feeds subtitleView, so the row layout must hold a MaterialTextView
        // under that id or the cast throws ClassCastException.
        View findViewById4 = view.findViewById(R.id.counter_view);
        this.subtitleView = (MaterialTextView) findViewById4;
        // backgroundSelectedCheckBox must be a MaterialCheckBox; a missing id leaves the field
        // null rather than throwing, because findViewById returns null.
        View findViewById5 = view.findViewById(R.id.backgroundSelectedCheckBox);
        this.selectedCheckBox = (MaterialCheckBox) findViewById5;
        // The divider, overlay and add views are kept as plain View with no cast, so any view type
        // works for them.
        View findViewById6 = view.findViewById(R.id.divider_view);
        this.dividerView = findViewById6;
        View findViewById7 = view.findViewById(R.id.overlay_view);
        this.overlayView = findViewById7;
        this.addView = view.findViewById(R.id.add_view);
    }
}
