/*
 * Holds the single title text view of a header row, found once when the holder is built so binding
 * only has to set text.
 */
package app.someday.ui;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class HeaderViewHolder extends BaseViewHolder {
    public final MaterialTextView titleView;

    public HeaderViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, true);
        Checks.checkNotNullParameter("view", view);
        // The lookup must succeed and return a MaterialTextView, or construction fails.
        View viewFindViewById = view.findViewById(2131362226);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.titleView = (MaterialTextView) viewFindViewById;
    }
}
