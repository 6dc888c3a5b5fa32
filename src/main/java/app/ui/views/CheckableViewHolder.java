/*
 * Holds the title text and checkbox for a CheckableItem row; the two fields start empty and are
 * filled by CheckableItem.createViewHolder after construction.
 */
package app.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;

public final class CheckableViewHolder extends BaseViewHolder {
    public CheckBox checkBox;
    public TextView titleView;

    public CheckableViewHolder(View view, ChallengesAdapter challengesAdapter, boolean z) {
        super(view, challengesAdapter, z);
    }
}
