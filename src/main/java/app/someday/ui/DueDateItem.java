/*
 * A single list row that shows when the someday reminder fires, or a no-date message when none is
 * stored. On bind it reads the reminder from the shared database instance, creating that instance
 * first if it is unset. It then picks a text form by the reminder's alarm id: an interval value, a
 * weekday and time, or a month, day and time, with the last two following the device's 24-hour
 * setting. All instances compare equal, so list diffing treats the row as one fixed item.
 */
package app.someday.ui;

import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ChallengesAdapter;
import app.database.AppDatabase;
import items.ListItem;
import app.settings.AppUtils;
import app.time.TimePoint;
import app.timeformat.DatePatterns;
import runtime.Checks;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

public final class DueDateItem extends ListItem {

    /**
     * Every DueDateItem equals every other, and hashCode returns the class hash so equal items
     * always share a hash.
     */
    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof DueDateItem;
    }

    @Override
    public final int hashCode() {
        return DueDateItem.class.hashCode();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.someday_due_date_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view, final ChallengesAdapter challengesAdapter) {
        Checks.notNullParameter("view", view);

        return new ImageViewHolder(view, challengesAdapter);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder holder, final List payloads) {
        Checks.notNullParameter("holder", (ImageViewHolder) holder);
        Checks.notNullParameter("payloads", payloads);

        var context = com.bumptech.glide.c.c();

        // The database singleton is created on first use and reused by later binds; the same file
        // name and version appear at each site in this code that creates it.
        if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        var db = com.bumptech.glide.d_2.a;
        var reminderData = db.getSomedayReminder();

        var titleView = ((ImageViewHolder) holder).titleView;
        var imageView = ((ImageViewHolder) holder).imageView;

        // With no stored reminder the image is hidden and the placeholder text shown; returning
        // early keeps the formatting below from reading a null record.
        if (reminderData == null) {
            imageView.setVisibility(View.GONE);

            titleView.setText(context.getString(R.string.somedayReminderNoDateSelected));
            return ;
        }

        // Set again here because a recycled holder may have had the image hidden by an earlier
        // bind with no reminder.
        imageView.setVisibility(View.VISIBLE);

        var text = "";
        var date = reminderData.alarmTime;
        var requestId = reminderData.alarmId;

        // 1002: interval reminder, 1003: weekly reminder, otherwise a fixed date
        if (requestId == 1002) {
            // For the interval case alarmTime is rendered by AppUtils.formatTimeMillis instead of
            // a date pattern.
            text = context.getString(R.string.somedayReminderIntervalSelected, AppUtils.formatTimeMillis(context, date));
        }
        else if (requestId == 1003) {
            String formattedDate;

            // Chooses between the 24-hour and 12-hour weekday pattern from the device setting.
            if (DateFormat.is24HourFormat(com.bumptech.glide.c.c())) {
                formattedDate = DatePatterns.forPattern("EEEE, HH:mm").format(new TimePoint(date));
            } else {
                formattedDate = DatePatterns.forPattern("EEEE, hh:mma").format(new TimePoint(date));
            }

            Checks.notNullValue("toString(...)", formattedDate);

            text = context.getString(R.string.somedayReminderWeekSelected, formattedDate);
        }
        else {
            // Any alarm id other than 1002 and 1003 lands here and is shown as a month, day and
            // time.
            String formattedDate;

            if (DateFormat.is24HourFormat(com.bumptech.glide.c.c())) {
                formattedDate = DatePatterns.forPattern("MMMM d, HH:mm").format(new TimePoint(date));
            } else {
                formattedDate = DatePatterns.forPattern("MMMM d, hh:mma").format(new TimePoint(date));
            }

            Checks.notNullValue("toString(...)", formattedDate);

            text = context.getString(R.string.somedayReminderDateSelected, formattedDate);
        }

        titleView.setText(text);
    }
}
