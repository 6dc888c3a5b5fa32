/*
 * Holder with no child views of its own; it hands everything to BaseViewHolder.
 */
package app.someday.ui;

import android.view.View;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;

public final class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View view, ChallengesAdapter adapter, boolean z) {
        super(view, adapter, z);
    }
}
