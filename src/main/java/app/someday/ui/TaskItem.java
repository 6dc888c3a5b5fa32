/*
 * List row for one someday task. It filters by a search string, binds title, note, icons, a date
 * line and an image thumbnail into a TaskViewHolder, and identifies itself by the task id. Binding
 * reads the shared AppDatabase, creating it on first use, to find the task's image paths, then
 * loads the thumbnail through Glide. Equality and hashing use only data.id, so two items for the
 * same task compare equal even when other fields differ.
 */
package app.someday.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.syvonix.dailypositivefocus.R;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import adapter.ChallengesAdapter;
import app.database.AppDatabase;
import app.database.SomedayTask;
import app.settings.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import items.FilterableItem;
import items.ListItem;
import runtime.Checks;
import text.StringUtils;

public final class TaskItem extends ListItem implements FilterableItem {
    public final SomedayTask data;

    public TaskItem(SomedayTaskHeaderItem header, SomedayTask data) {
        super(header);
        this.data = data;
    }

    @Override
    public final boolean filter(Serializable serializable) {
        String str = (String) serializable;
        // A null or empty query matches nothing rather than everything.
        if (str == null || str.length() <= 0) {
            return false;
        }
        SomedayTask exportEntry = this.data;
        // Case-insensitive match on the title, then the note, with both sides lowered using
        // Locale.ROOT. Example: title "Buy Milk" and query "MILK" become "buy milk" and "milk",
        // which matches.
        String lowerCase = exportEntry.title.toLowerCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
        String lowerCase2 = str.toLowerCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
        if (!StringUtils.contains(lowerCase, lowerCase2, false)) {
            String lowerCase3 = exportEntry.note.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase3);
            String lowerCase4 = str.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase4);
            if (!StringUtils.contains(lowerCase3, lowerCase4, false)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List payloads) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        Checks.checkNotNullParameter("holder", taskViewHolder);
        Checks.checkNotNullParameter("payloads", payloads);
        SomedayTask exportEntry = this.data;
        String str = exportEntry.title;
        // Every branch sets visibility both ways, because a recycled holder keeps the state of the
        // last row bound to it.
        if (str.length() == 0) {
            taskViewHolder.titleView.setVisibility(8);
        } else {
            taskViewHolder.titleView.setText(str);
            taskViewHolder.titleView.setVisibility(0);
        }
        String str2 = exportEntry.note;
        if (str2.length() == 0) {
            taskViewHolder.subtitleView.setText("");
            // An empty note hides the subtitle with INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            taskViewHolder.subtitleView.setVisibility(4);
        } else {
            taskViewHolder.subtitleView.setText(str2);
            taskViewHolder.subtitleView.setVisibility(0);
        }
        taskViewHolder.repeatIcon.setVisibility(exportEntry.isDone == 1 ? 0 : 8);
        // The reminder icon shows only when the reminder time is still in the future.
        taskViewHolder.reminderIcon.setVisibility(exportEntry.reminder > System.currentTimeMillis() ? 0 : 8);
        int i = exportEntry.isDone;
        String string = "";
        // When isDone is 1, setDone is formatted into due_date_info. Otherwise a future reminder
        // is formatted into reminder_date_info. Otherwise the string stays empty and the date view
        // is hidden.
        if (i == 1) {
            string = com.bumptech.glide.c.c().getString(R.string.due_date_info, AppUtils.formatDateTime(exportEntry.setDone));
            Checks.checkNotNullExpressionValue("getString(...)", string);
        } else if (exportEntry.reminder > System.currentTimeMillis()) {
            string = com.bumptech.glide.c.c().getString(R.string.reminder_date_info, AppUtils.formatDateTime(exportEntry.reminder));
            Checks.checkNotNullExpressionValue("getString(...)", string);
        }
        if (string.length() == 0) {
            taskViewHolder.dateView.setVisibility(8);
        } else {
            taskViewHolder.dateView.setVisibility(0);
            taskViewHolder.dateView.setText(string);
        }
        // The database is created lazily and kept in the static field d_2.a, so later binds reuse
        // it.
        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        Checks.checkNotNull(appDatabase);
        String ownImagePath = appDatabase.getOwnImagePath(exportEntry.created, 2);
        ImageView countView = taskViewHolder.countView;
        ImageView thumbnailView = taskViewHolder.thumbnailView;
        if (ownImagePath != null) {
            thumbnailView.setVisibility(0);
            Context context = com.bumptech.glide.c.c();
            // Loads the image path with a center crop and 8-pixel rounded corners, caching the
            // source data on disk.
            Glide.with(context).as(Drawable.class).load(ownImagePath)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(thumbnailView);
            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase2 = com.bumptech.glide.d_2.a;
            Checks.checkNotNull(appDatabase2);
            // The count badge appears only when more than one existing image path is stored; one
            // path or none hides it.
            countView.setVisibility(appDatabase2.getExistingOwnImagePaths(exportEntry.created, 2).size() <= 1 ? 8 : 0);
        } else {
            thumbnailView.setVisibility(8);
            countView.setVisibility(8);
            // Clearing the drawable stops a recycled holder from still showing another task's
            // thumbnail.
            thumbnailView.setImageDrawable(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        Checks.checkNotNullParameter("view", view);
        return new TaskViewHolder(view, adapter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.list_item_someday;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TaskItem) && this.data.id == ((TaskItem) obj).data.id;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only data.id.
        return Long.hashCode(this.data.id);
    }
}
