/*
 * Adapter row showing a title, optional summary and detail lines, and an icon loaded through
 * Glide. The adapter first calls createViewHolder to get an ItemViewHolder, then bindViewHolder,
 * which fills that holder from the values fixed at construction and routes the more button and the
 * long-press menu back to the holder. Identity for equals and hashCode uses only iconResId and
 * itemId, so rows that differ only in text count as the same item.
 */
package app.challenge.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import adapter.ChallengesAdapter;
import app.ui.common.ClickActionListener;
import app.ui.common.SectionHeader;
import app.util.AlarmScheduler;
import items.ListItem;
import logging.CrashReporter;

public final class ChallengeItem extends ListItem {
    public final Context context;
    public final long itemId;
    public final int iconResId;
    public final String title;
    public final String summary;
    public final String detail;

    public ChallengeItem(
            final SectionHeader header,
            final Context context,
            final int iconResId,
            final long itemId,
            final String title,
            final String summary,
            final String detail
    ) {
        super(header);
        this.context = context;
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.detail = detail;
    }
    @Override public final int getLayoutRes() {
        return 2131558444;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            final View itemView,
            final ChallengesAdapter challengesAdapter
    ) {
        return new ItemViewHolder(itemView, challengesAdapter);
    }

    @Override
    public final void bindViewHolder(
            final RecyclerView.ViewHolder holder,
            List<Object> list
    ) {
        final ItemViewHolder viewHolder =((ItemViewHolder) holder);
        final View secondaryIcon = viewHolder.secondaryIcon;
        viewHolder.titleText.setText(this.title);

        // summary and detail must be non-null, since isEmpty is called on them. An empty string
        // hides its line with GONE, and both branches set visibility because a recycled holder may
        // carry the state of an earlier row.
        if (this.summary.isEmpty()) {
            viewHolder.subtitleText.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleText.setVisibility(View.VISIBLE);
            viewHolder.subtitleText.setText(this.summary);
        }

        if (this.detail.isEmpty()) {
            viewHolder.footerText.setVisibility(View.GONE);
        } else {
            viewHolder.footerText.setVisibility(View.VISIBLE);
            viewHolder.footerText.setText(this.detail);
        }

        secondaryIcon.setVisibility(View.GONE);
        final ImageView actionIcon = viewHolder.actionIcon;
        actionIcon.setVisibility(View.VISIBLE);
        final int iconResId = this.iconResId;
        // With iconResId 7 the description reads "More 7"; the button's ClickActionListener and
        // the content view's context menu both go back to this holder.
        actionIcon.setContentDescription("More " + iconResId);
        actionIcon.setOnClickListener(new ClickActionListener(3, viewHolder));
        viewHolder.getContentView().setOnCreateContextMenuListener(viewHolder);

        // A failed Glide load is caught and reported through CrashReporter.logFailure, so the bind
        // still completes and the image view keeps whatever it showed before.
        try {
            final Context context = this.context;
            Glide.with(context)
                    .load(AlarmScheduler.getBackgroundDrawableRes(iconResId))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(viewHolder.primaryIcon);
        } catch (final Exception e) {
            CrashReporter.logFailure();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ChallengeItem) {
            final ChallengeItem item = (ChallengeItem) other;
            return iconResId == item.iconResId && itemId == item.itemId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal items share iconResId and itemId and so give the same sum: iconResId 7 and itemId
        // 5 give 12. The long is cast to int, so an itemId of 4294967301 also contributes 5.
        return Integer.hashCode(iconResId) + (int) itemId;
    }
}
