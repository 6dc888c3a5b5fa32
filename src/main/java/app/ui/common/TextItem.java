/*
 * A list row that displays a string in the _recycler_view_item layout through a LabelViewHolder.
 * Equality and the hash code depend only on text. Two items with the same text but a different
 * itemId, checked flag or sortOrder therefore compare equal and hash alike.
 */
package app.ui.common;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.syvonix.dailypositivefocus.R;

import java.util.List;
import java.util.Objects;

import adapter.ChallengesAdapter;
import items.ListItem;

public final class TextItem extends ListItem {

    public final String text;
    public final int itemId;
    public final boolean checked;
    public final int sortOrder;

    public TextItem(SectionHeader header, String text, int itemId, boolean checked, int sortOrder) {
        super(header);
        this.text = text;
        this.itemId = itemId;
        this.checked = checked;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout._recycler_view_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        return new LabelViewHolder(view, adapter);
    }

    /**
     * The cast assumes the holder came from createViewHolder above, and payloads are ignored, so
     * every bind resets the full text.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        ((LabelViewHolder) holder).label.setText(this.text);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextItem) {
            TextItem textItem = (TextItem) other;
            return Objects.equals(this.text, textItem.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here or hashCode throws, whereas equals accepts null text through
        // Objects.equals.
        return this.text.hashCode();
    }
}
