/*
 * A list row for one reminder type, showing a title, an optional subtitle, a background chosen by
 * type, and either a badge or a more icon. bindViewHolder resets every toggled view on each bind,
 * so a recycled holder carries nothing over. equals and hashCode both use type, showMenu and
 * subtitle, but not title.
 */
package app.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import adapter.ChallengesAdapter;
import app.ui.views.AffirmationViewHolder;
import app.util.AlarmScheduler;
import items.HeaderItem;
import items.ListItem;
import logging.CrashReporter;

/**
 * A row of the affirmations screen for one reminder type. showMenu gives the row its context menu
 * (open, edit, delete); the other rows carry the badge.
 */
public final class AffirmationItem extends ListItem {
    public final int type;
    public final String title;
    public final String subtitle;
    public final boolean showMenu;

    public AffirmationItem(HeaderItem header, int type, String title, String subtitle, boolean showMenu) {
        super(header);
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.showMenu = showMenu;
    }

    @Override
    public final int getLayoutRes() {
        return 2131558468;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        return new AffirmationViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        AffirmationViewHolder viewHolder = (AffirmationViewHolder) holder;
        viewHolder.titleView.setText(this.title);
        // subtitle must be non-null; an empty one hides the line.
        if (this.subtitle.isEmpty()) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(this.subtitle);
        }
        viewHolder.infoButton.setVisibility(View.GONE);
        if (this.showMenu) {
            viewHolder.badgeView.setVisibility(View.GONE);
            viewHolder.moreIconView.setVisibility(View.VISIBLE);
            // For type 3 the description reads "More 3".
            viewHolder.moreIconView.setContentDescription("More " + this.type);
            // Tapping the more icon long-clicks the content view, which opens the context menu the
            // holder builds as its listener.
            viewHolder.moreIconView.setOnClickListener(v -> viewHolder.getContentView().performLongClick());
            viewHolder.getContentView().setOnCreateContextMenuListener(viewHolder);
        } else {
            // Cleared so that a row which once had a menu loses it after recycling.
            viewHolder.getContentView().setOnCreateContextMenuListener(null);
            viewHolder.badgeView.setVisibility(View.VISIBLE);
            viewHolder.moreIconView.setVisibility(View.GONE);
        }
        try {
            Glide.with(viewHolder.imageView).load(AlarmScheduler.getBackgroundDrawableRes(this.type)).into(viewHolder.imageView);
        } catch (Exception ex) {
            // A failed image load is only reported; the row stays bound without its background.
            CrashReporter.report();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AffirmationItem)) {
            return false;
        }
        AffirmationItem other = (AffirmationItem) obj;
        return this.type == other.type && this.showMenu == other.showMenu && this.subtitle.equals(other.subtitle);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals. For type 2, showMenu true and an empty subtitle,
        // this gives 2 + 1001 + 0 = 1003.
        return Integer.hashCode(this.type) + (this.showMenu ? 1001 : 1) + this.subtitle.hashCode();
    }
}
