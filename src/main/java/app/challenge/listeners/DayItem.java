/*
 * Renders one day of an affirmation challenge as a two-line row, with the date stamp on top and
 * that day's affirmation texts below, one per line. The row's identity is its challenge date
 * alone.
 */
package app.challenge.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ChallengesAdapter;
import app.database.AffirmationChallenge;
import holders.BaseViewHolder;
import items.HeaderItem;
import items.ListItem;

/** One affirmation challenge in the history, under the header of its date. */
public final class DayItem extends ListItem {
    public final AffirmationChallenge reminder;

    public DayItem(HeaderItem header, AffirmationChallenge reminder) {
        super(header);
        this.reminder = reminder;
    }

    @Override
    public int getLayoutRes() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        return new BaseViewHolder(view, adapter, false);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        View view = holder.itemView;
        ((TextView) view.findViewById(android.R.id.text1)).setText(reminder.challengeDateStamp);
        List texts = com.bumptech.glide.d_2.h().getAffirmations();
        StringBuilder affirmations = new StringBuilder();
        // Ids index into the affirmation list and out-of-range ids are dropped. A newline goes
        // only between texts, so ids [2, 9, 0] over five texts give text 2, a newline, then text
        // 0.
        for (Object id : reminder.strings) {
            int index = ((Number) id).intValue();
            if (index >= 0 && index < texts.size()) {
                affirmations.append(affirmations.length() == 0 ? "" : "\n").append(texts.get(index));
            }
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(affirmations);
    }

    /**
     * Only challengeDate is compared, so two items with the same date are equal even if their
     * header or affirmations differ. hashCode uses the same field to stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof DayItem && ((DayItem) other).reminder.challengeDate == reminder.challengeDate;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(reminder.challengeDate);
    }
}
