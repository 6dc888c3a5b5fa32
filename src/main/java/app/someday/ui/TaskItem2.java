/*
 * List row for one someday task, pairing the task record with a category label shown on the row.
 * It filters text over title, category and note, and over the formatted setDone date when isDone
 * equals 1. Binding fills the TaskViewHolder2 views, sets the repeat and reminder icons and a
 * due-date line. It then looks up the task's stored images in the shared database to load a
 * thumbnail with Glide and show a badge when more than one exists. Rows are identified by task id.
 */
package app.someday.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ChallengesAdapter;
import app.database.AppDatabase;
import app.database.SomedayTask;
import items.FilterableItem;
import items.ListItem;
import app.settings.AppUtils;
import text.StringUtils;
import runtime.Checks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvonix.dailypositivefocus.R;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public final class TaskItem2 extends ListItem implements FilterableItem {

    /**
     * Bind shows this field, while filter matches task.category instead.
     */
    public final String category;
    public final SomedayTask task;

    public TaskItem2(final String category, final SomedayTask task) {
        Checks.notNullParameter("category", category);

        this.category = category;
        this.task = task;
    }

    /**
     * Matching lowercases both sides with Locale.ROOT and passes them to StringUtils.contains. A
     * null filter matches nothing, and so does an empty string, since both checks require a length
     * above zero. Title, category and note are dereferenced directly, so a null in any of them
     * throws once a non-empty filter reaches it.
     */
    @Override
    public final boolean filter(final Serializable filter) {
        var filterText = (String) filter;

        if (filterText == null) return false;

        var itemString = "";

        if (filterText.length() > 0) {
            itemString = task.title.toLowerCase(Locale.ROOT);
            if (StringUtils.contains(itemString, filterText.toLowerCase(Locale.ROOT), false)) return true;

            itemString = task.category.toLowerCase(Locale.ROOT);
            if (StringUtils.contains(itemString, filterText.toLowerCase(Locale.ROOT), false)) return true;

            itemString = task.note.toLowerCase(Locale.ROOT);

            if (StringUtils.contains(
                    itemString,
                    filterText.toLowerCase(Locale.ROOT),
                    false
            )) return true;
        }

        // The date check runs only for tasks with isDone equal to 1, against setDone formatted by
        // AppUtils.formatDateTime, the same text bind shows for repeating tasks.
        if (filterText.length() <= 0 || task.isDone != 1) return false;

        itemString = AppUtils.formatDateTime(task.setDone).toLowerCase(Locale.ROOT);
        return StringUtils.contains(
                itemString,
                filterText.toLowerCase(Locale.ROOT),
                false
        );
    }

    @Override
    public final boolean equals(final Object obj) {
        // Identity is the task id alone, so two items for the same task with different content
        // compare equal; hashCode uses the same id to stay consistent.
        return obj instanceof TaskItem2 && task.id == ((TaskItem2) obj).task.id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(task.id);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.someday_task_item2;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view, final ChallengesAdapter challengesAdapter) {
        Checks.notNullParameter("view", view);

        return new TaskViewHolder2(view, challengesAdapter);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder holder, final List payloads) {
        Checks.notNullParameter("holder", (TaskViewHolder2) holder);
        Checks.notNullParameter("payloads", payloads);

        var title = task.title;
        var description = task.note;

        var titleView = ((TaskViewHolder2) holder).titleView;
        var descriptionView = ((TaskViewHolder2) holder).descriptionView;

        titleView.setText(title);
        descriptionView.setText(description);
        ((TaskViewHolder2) holder).categoryView.setText(category);

        var repeatIcon = ((TaskViewHolder2) holder).repeatIcon;
        var reminderIcon = ((TaskViewHolder2) holder).reminderIcon;

        // isDone equal to 1 drives both the repeat icon and the repeating due-date text below.
        var isRepeat = task.isDone == 1;
        var onRepeat = isRepeat ? View.VISIBLE : View.GONE;
        repeatIcon.setVisibility(onRepeat);

        var repeatingDueDate = task.setDone;
        var reminderDate = task.reminder;
        // A reminder counts only while its time is still ahead of the current clock; a past or
        // zero value hides the icon and the due-date line.
        var isReminder = reminderDate > System.currentTimeMillis();
        var onReminder = isReminder ? View.VISIBLE : View.GONE;
        reminderIcon.setVisibility(onReminder);

        var dueDateText = "";

        // Repeat takes precedence: a repeating task with a future reminder shows the setDone date,
        // not the reminder date.
        if (isRepeat) {
            dueDateText = com.bumptech.glide.c.c().getString(R.string.somedayTaskRepeatingDateDue, AppUtils.formatDateTime(repeatingDueDate));
        }
        else if (isReminder) {
            dueDateText = com.bumptech.glide.c.c().getString(R.string.somedayTaskDueDate, AppUtils.formatDateTime(reminderDate));
        }

        var dueDateView = ((TaskViewHolder2) holder).dueDateView;

        // Empty text means neither case applied, so the line is hidden rather than left blank; the
        // other branch makes it visible again on recycled holders.
        if (dueDateText.length() == 0) {
            dueDateView.setVisibility(View.GONE);
        }
        else {
            dueDateView.setVisibility(View.VISIBLE);
            dueDateView.setText(dueDateText);
        }

        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        var db = com.bumptech.glide.d_2.a;

        // Images are looked up by the task's created value, not its id, with 2 as the second key
        // in both queries below.
        var taskId = task.created;
        var imageData = db.getOwnImage(taskId, 2);

        var thumbnailView = ((TaskViewHolder2) holder).thumbnailView;
        var badgeView = ((TaskViewHolder2) holder).thumbnailBadge;

        if (imageData != null) {
            thumbnailView.setVisibility(View.VISIBLE);

            var context = com.bumptech.glide.c.c();

            Glide
                    .with(context)
                    .as(Drawable.class)
                    .load(imageData.path)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(thumbnailView);

            if (com.bumptech.glide.d_2.a == null) {
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
            }
            db = com.bumptech.glide.d_2.a;

            // The badge shows only when more than one stored path exists: 3 paths show it, 1 path
            // hides it.
            var images = db.getExistingOwnImagePaths(taskId, 2);

            var onBadge = images.size() > 1 ? View.VISIBLE : View.GONE;
            badgeView.setVisibility(onBadge);
        }
        else {
            thumbnailView.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            // Clearing the drawable keeps a recycled holder from showing another task's thumbnail.
            thumbnailView.setImageDrawable(null);
        }
    }
}
