/*
 * List row tied to one challenge id. createViewHolder gives the adapter a ChallengeInfoViewHolder,
 * and bindViewHolder fills it with text, icon and action visibility, all derived from that same
 * id. Equality and hashing use the id alone, so the adapter treats two items with the same id as
 * one row whatever listener they carry.
 */
package app.challenge.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ChallengesAdapter;
import app.ui.common.ClickActionListener;
import app.util.AlarmScheduler;
import items.ListItem;

public final class ChallengeInfoItem extends ListItem {
    public final int challengeId;
    public final DismissHandler listener;
    public ChallengeInfoItem(
            final int challengeId,
            final DismissHandler listener
    ) {
        this.challengeId = challengeId;
        this.listener = listener;
    }
    @Override
    public final int getLayoutRes() {
        return 2131558446;
    }
    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            final View itemView,
            final ChallengesAdapter challengesAdapter
    ) {
        return new ChallengeInfoViewHolder(itemView, challengesAdapter);
    }
    @Override
    public final void bindViewHolder(
            final RecyclerView.ViewHolder holder,
            final List<Object> list
    ) {
        final ChallengeInfoViewHolder viewHolder =((ChallengeInfoViewHolder) holder);
        final int n = this.challengeId;
        // getString receives the ids that c.h and c.g return for challengeId; the same n also
        // drives the icon and the visibility test below.
        viewHolder.titleText.setText(viewHolder.context.getString(com.bumptech.glide.c.h(n)));
        viewHolder.subtitleText.setText(viewHolder.context.getString(com.bumptech.glide.c.g(n, false)));
        viewHolder.primaryIcon.setImageResource(AlarmScheduler.getBackgroundDrawableRes(n));
        final ImageView actionIcon = viewHolder.actionIcon;
        // Visibility is set in both branches because holders are recycled; a holder left GONE by
        // an earlier row would otherwise stay hidden for this one.
        if (com.bumptech.glide.c.s(n)) {
            actionIcon.setVisibility(View.VISIBLE);
        } else {
            actionIcon.setVisibility(View.GONE);
        } viewHolder.itemView
                .setOnClickListener(
                        new ClickActionListener(5, this)
                );
    }
    /**
     * Only challengeId is compared, so two items with id 3 are equal even with different
     * listeners; hashCode returns that id, which keeps equal items hashing alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof ChallengeInfoItem) {
            return ((ChallengeInfoItem) other).challengeId == this.challengeId;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        return this.challengeId;
    }
}
