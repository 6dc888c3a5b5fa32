/*
 * A list item for one challenge row. It binds the title, the subtitle, one trailing control and a
 * background image into an AffirmationViewHolder, which createViewHolder builds from the layout
 * given by getLayoutRes. showMoreMenu and mode decide which control is shown. mode also picks the
 * image, through AlarmScheduler, and Glide loads it. equals and hashCode use only mode,
 * showMoreMenu, isFavorite and subtitle, so entries that differ only in title count as equal.
 */
package app.ui.views;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.View;

import java.util.List;

import adapter.ChallengesAdapter;
import items.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.Checks;

import app.settings.AppUtils;

import app.util.AlarmScheduler;

import app.ui.common.ClickActionListener;
import app.ui.common.SectionHeader;

import logging.CrashReporter;

public final class ChallengeEntry extends ListItem {

    public final Context context;
    public final Function1<Integer, Unit> callbacks;
    public final int mode;
    public final boolean isFavorite;
    public final String title;
    public final String subtitle;

    public final boolean showMoreMenu;

    public ChallengeEntry(SectionHeader header, Context appContext, Function1<Integer, Unit> callbacks, int mode,
                          boolean isFavorite, String title, String subtitle, boolean showMoreMenu) {
        super(header);
        this.context = appContext;
        this.callbacks = callbacks;
        this.mode = mode;
        this.isFavorite = isFavorite;
        this.title = title;
        this.subtitle = subtitle;
        this.showMoreMenu = showMoreMenu;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        AffirmationViewHolder viewHolder = (AffirmationViewHolder) holder;
        Context context = this.context;
        Checks.checkNotNullParameter("holder", viewHolder);
        Checks.checkNotNullParameter("payloads", payloads);

        viewHolder.titleView.setText(this.title);

        String subText = this.subtitle;
        // An empty subtitle hides its view. Otherwise the view is shown again, undoing a hide left
        // by an earlier item in a reused holder.
        if (subText.length() == 0) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(subText);
        }

        // Each branch sets the visibility of all three trailing views, because a recycled holder
        // keeps whatever the previous item set.
        if (showMoreMenu) {
            viewHolder.infoButton.setVisibility(View.GONE);
            viewHolder.badgeView.setVisibility(View.GONE);
            viewHolder.moreIconView.setVisibility(View.VISIBLE);
            viewHolder.moreIconView.setContentDescription("More " + mode);
            // Click action 10 receives the holder, while the info button's action 11 receives this
            // entry.
            viewHolder.moreIconView.setOnClickListener(new ClickActionListener(10, viewHolder));

            viewHolder.getContentView().setOnCreateContextMenuListener(viewHolder);
        } else {
            // Cleared so that a holder reused from a more-menu row stops offering the context
            // menu.
            viewHolder.getContentView().setOnCreateContextMenuListener(null);
            // Modes 10, 120 and 11 show the badge in place of the info button.
            if (mode == 10 || mode == 120 || mode == 11) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                viewHolder.infoButton.setVisibility(View.GONE);
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);
                viewHolder.infoButton.setVisibility(View.VISIBLE);
                viewHolder.infoButton.setContentDescription("Info " + mode);
                viewHolder.infoButton.setOnClickListener(new ClickActionListener(11, this));
            }

            viewHolder.moreIconView.setVisibility(View.GONE);
        }

        // If loading fails, the error is reported and the row stays bound without its image. DATA
        // caches the loaded source data on disk.
        try {
            com.bumptech.glide.RequestManager requestManager = Glide.with(context);
            AppUtils.getThemeIndex(context);
            requestManager.load(AlarmScheduler.getBackgroundDrawableRes(mode)).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.imageView);
        } catch (Exception ex) {
            CrashReporter.report();
        }

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        Checks.checkNotNullParameter("view", view);
        return new AffirmationViewHolder(view, adapter);
    }

    @Override
    public final int getLayoutRes() {
        return 2131558468;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEntry = obj instanceof ChallengeEntry;
        boolean result = false;
        if (!isEntry) {
            return false;
        } else {
            ChallengeEntry other = (ChallengeEntry) obj;
            // Title, context and callbacks are not compared.
            if (this.mode == other.mode && this.showMoreMenu == other.showMoreMenu && this.isFavorite == other.isFavorite && this.subtitle.equals(other.subtitle)) {
                result = true;
            }
            return result;
        }

    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike. Example: mode 10, more menu
        // shown and not a favourite give 10 + 1001 + 3 = 1014, before the subtitle's hash is
        // added.
        int moreMenuHash;
        if (this.showMoreMenu) {
            moreMenuHash = 1001;
        } else {
            moreMenuHash = 1;
        }
        int favoriteHash;
        if (this.isFavorite) {
            favoriteHash = 2031;
        } else {
            favoriteHash = 3;
        }
        int hash = Integer.hashCode(this.mode) + moreMenuHash + favoriteHash;
        return hash + this.subtitle.hashCode();
    }
}
