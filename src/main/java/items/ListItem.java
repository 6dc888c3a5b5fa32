/*
 * Base of every adapter row: a row names its layout, builds a holder for that layout, and binds
 * its data to the holder, possibly with partial-update payloads. The optional header ties the row
 * to a section and stays null when the row belongs to none.
 */
package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ChallengesAdapter;

/**
 * One row of a ChallengesAdapter list. A row may belong to a section: its header is then shown
 * above the first row of the section once the adapter shows headers.
 */
public abstract class ListItem {
    public HeaderItem header;

    public ListItem() {
    }

    public ListItem(HeaderItem header) {
        this.header = header;
    }

    public HeaderItem getHeader() {
        return header;
    }

    /** The row's layout; it is also the view type, so rows of one layout share their holders. */
    public abstract int getLayoutRes();

    public abstract RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads);
}
