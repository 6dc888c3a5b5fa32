/*
 * A placeholder row whose message depends on two flags. Two items are equal when both flags match,
 * whatever their header.
 */
package app.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import app.ui.views.TextViewHolder;
import items.HeaderItem;
import items.ListItem;

/**
 * The row shown in place of an empty section: the affirmation reminders, the challenges, or else
 * the question reminders.
 */
public final class EmptyStateItem extends ListItem {
    public final boolean isAffirmations;
    public final boolean isChallenges;

    public EmptyStateItem(HeaderItem header, boolean isAffirmations, boolean isChallenges) {
        super(header);
        this.isAffirmations = isAffirmations;
        this.isChallenges = isChallenges;
    }

    @Override
    public final int getLayoutRes() {
        return 2131558431;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        return new TextViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        // isAffirmations wins, so with both flags true the affirmations text is shown; only both
        // false gives the questions text.
        int text = isAffirmations ? R.string.empty_state_affirmations
                : isChallenges ? R.string.empty_state_challenges : R.string.empty_state_questions;
        ((TextViewHolder) holder).textView.setText(text);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyStateItem && this.isAffirmations == ((EmptyStateItem) obj).isAffirmations
                && this.isChallenges == ((EmptyStateItem) obj).isChallenges;
    }

    @Override
    public final int hashCode() {
        // Each flag combination gets its own value: none gives 1, affirmations 3, challenges 5,
        // both 7.
        return (isAffirmations ? 2 : 0) + (isChallenges ? 4 : 0) + 1;
    }
}
