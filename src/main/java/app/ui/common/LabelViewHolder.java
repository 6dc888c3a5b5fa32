/*
 * Holds a list row view and keeps the TextView with id label, passing the adapter and true to
 * BaseViewHolder.
 */
package app.ui.common;

import android.view.View;
import android.widget.TextView;

import com.syvonix.dailypositivefocus.R;

import holders.BaseViewHolder;

import adapter.ChallengesAdapter;

public final class LabelViewHolder extends BaseViewHolder {
    public final TextView label;

    public LabelViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, true);
        View findViewById = view.findViewById(R.id.label);
        this.label = (TextView) findViewById;
    }
}
