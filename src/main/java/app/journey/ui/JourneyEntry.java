/*
 * List row for one JourneyItem that can be searched and bound into a JourneyItemHolder. filter
 * matches a query case-insensitively against the item's text, then its category, then its
 * formatted date. bindViewHolder fills the title, message and time, then asks a lazily created
 * AppDatabase for an image keyed by the item's date, loads it with Glide and shows a marker when
 * more than one image exists. equals and hashCode use only date, text and category, ignoring
 * itemGroup and challengeGroup.
 */
package app.journey.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import adapter.ChallengesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.R;
import app.database.AppDatabase;
import items.FilterableItem;
import items.ListItem;
import runtime.Checks;
import app.settings.AppUtils;
import app.someday.ui.SomedayTaskHeaderItem;
import text.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public final class JourneyEntry extends ListItem implements FilterableItem {
    public final JourneyItem journeyItem;
    public final boolean showDate;

    public JourneyEntry(SomedayTaskHeaderItem header, JourneyItem journeyItem) {
        super(header);
        this.journeyItem = journeyItem;
        this.showDate = false;
    }

    @Override
    public final boolean filter(Serializable serializable) {
        String str = (String) serializable;
        // A null or empty query matches nothing, so an empty search returns false instead of
        // keeping every entry.
        if (str != null && str.length() > 0) {
            JourneyItem journeyItem = this.journeyItem;
            // Checks stop at the first hit: text, then category, then the date string from
            // AppUtils.formatDate; the query "Walk", lowered to "walk", matches the text "Morning
            // walk" without the category being checked.
            String lowerCase = journeyItem.text.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
            String lowerCase2 = str.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
            if (!StringUtils.contains(lowerCase, lowerCase2, false)) {
                String lowerCase3 = journeyItem.category.toLowerCase(Locale.ROOT);
                Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase3);
                String lowerCase4 = str.toLowerCase(Locale.ROOT);
                Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase4);
                if (!StringUtils.contains(lowerCase3, lowerCase4, false)) {
                    String lowerCase5 = AppUtils.formatDate(journeyItem.date).toLowerCase(Locale.ROOT);
                    Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase5);
                    String lowerCase6 = str.toLowerCase(Locale.ROOT);
                    Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase6);
                    if (!StringUtils.contains(lowerCase5, lowerCase6, false)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        JourneyItemHolder journeyItemHolder = (JourneyItemHolder) viewHolder;
        Checks.checkNotNullParameter("holder", journeyItemHolder);
        Checks.checkNotNullParameter("payloads", list);
        JourneyItem journeyItem = this.journeyItem;
        String str = journeyItem.category;
        TextView textView = journeyItemHolder.title;
        // An empty category hides the title with GONE (8), so the row gives up its space.
        if (str.length() == 0) {
            textView.setVisibility(8);
        } else {
            textView.setText(str);
            textView.setVisibility(0);
        }
        String str2 = journeyItem.text;
        int length = str2.length();
        TextView textView2 = journeyItemHolder.message;
        if (length == 0) {
            // An empty message uses INVISIBLE (4) instead, so the row keeps the message's space.
            textView2.setVisibility(4);
        } else {
            textView2.setText(str2);
            textView2.setVisibility(0);
        }
        long j = journeyItem.date;
        boolean z = this.showDate;
        TextView textView3 = journeyItemHolder.timeText;
        // With showDate set the full date is shown; otherwise only the time of the same
        // millisecond value.
        if (z) {
            textView3.setText(AppUtils.formatDate(j));
        } else {
            DailyPositiveFocusApplication daily_positive_apk = DailyPositiveFocusApplication.instance;
            textView3.setText(AppUtils.formatTimeMillis(com.bumptech.glide.c.c(), j));
        }
        // Open the shared database on first use
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication daily_positive_apk2 = DailyPositiveFocusApplication.instance;
            Context context = com.bumptech.glide.c.c();
            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        Checks.checkNotNull(appDatabase);
        // The item's date is the image lookup key, with 1 as the second argument; a null result
        // means the row has no image.
        String ownImagePath = appDatabase.getOwnImagePath(j, 1);
        ImageView imageView = journeyItemHolder.multipleImagesIcon;
        ImageView imageView2 = journeyItemHolder.image;
        if (ownImagePath != null) {
            imageView2.setVisibility(0);
            DailyPositiveFocusApplication daily_positive_apk3 = DailyPositiveFocusApplication.instance;
            Context contextC = com.bumptech.glide.c.c();
            // CenterCrop then RoundedCorners(8); AUTOMATIC lets Glide choose what to keep in the
            // disk cache.
            Glide.with(contextC).as(Drawable.class).load(ownImagePath)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView2);
            // Repeats the lazy creation before the second query, so the count does not depend on
            // the earlier check.
            if (com.bumptech.glide.d_2.a == null) {
                Context context1 = com.bumptech.glide.c.c();
                com.bumptech.glide.d_2.a = new AppDatabase(context1, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase2 = com.bumptech.glide.d_2.a;
            Checks.checkNotNull(appDatabase2);
            int size = appDatabase2.getExistingOwnImagePaths(j, 1).size();
            // multipleImagesIcon is null when the layout lacks it; otherwise it shows only when
            // more than one existing path comes back, so 2 paths show it and 1 hides it.
            if (imageView != null) {
                int visibility;
                if (size > 1) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                imageView.setVisibility(visibility);
                return;
            }
            return;
        }
        imageView2.setVisibility(8);
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        // Clearing the drawable keeps a recycled holder from showing the previous entry's image.
        imageView2.setImageDrawable(null);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter challengesAdapter) {
        Checks.checkNotNullParameter("view", view);
        return new JourneyItemHolder(view, challengesAdapter);
    }

    @Override
    public final int getLayoutRes() {
        if (this.showDate) {
            return R.layout.item_list_somedays;
        }
        return R.layout.item_list_journey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof JourneyEntry) {
            JourneyItem journeyItem = this.journeyItem;
            long j = journeyItem.date;
            JourneyEntry journeyEntry = (JourneyEntry) obj;
            JourneyItem journeyItem2 = journeyEntry.journeyItem;
            // Entries with the same date, text and category are equal even when their items differ
            // in itemGroup or challengeGroup, matching the three fields hashCode uses.
            if (j == journeyItem2.date && Checks.areEqual(journeyItem.text, journeyItem2.text) && Checks.areEqual(journeyItem.category, journeyEntry.journeyItem.category)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        JourneyItem journeyItem = this.journeyItem;
        // Sum of the three field hashes, so equal entries, sharing all three fields, get equal
        // sums.
        return journeyItem.category.hashCode() + journeyItem.text.hashCode() + Long.hashCode(journeyItem.date);
    }
}
