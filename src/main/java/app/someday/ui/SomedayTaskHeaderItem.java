/*
 * List header item that carries one section title, creates a HeaderViewHolder for the header
 * layout and writes the title into it on bind. Two headers are equal when their titles match, and
 * the hash comes from the title alone, which keeps equals and hashCode consistent.
 */
package app.someday.ui;

import android.view.View;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import items.HeaderItem;
import androidx.recyclerview.widget.RecyclerView;
import runtime.Checks;

public final class SomedayTaskHeaderItem extends HeaderItem {
    public final String title;

    public SomedayTaskHeaderItem(String title) {
        super();
        // The title must be non-null, which also keeps hashCode from throwing.
        Checks.checkNotNullParameter("title", title);
        this.title = title;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        // The holder must be the HeaderViewHolder this item creates. Payloads are ignored, and the
        // title is always set in full.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Checks.checkNotNullParameter("holder", headerViewHolder);
        headerViewHolder.titleView.setText(this.title);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        Checks.checkNotNullParameter("view", view);
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.list_item_someday_header;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SomedayTaskHeaderItem) {
            return Checks.areEqual(this.title, ((SomedayTaskHeaderItem) obj).title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SomedayTaskHeaderItem[title=");
        sb.append(this.title);
        sb.append("]");
        return sb.toString();
    }
}
