/*
 * A section header row showing its title. Equality and hash use only the title, so two headers
 * with the same title but different inSelectionList values count as the same item. The title must
 * be non-null for both.
 */
package app.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import items.HeaderItem;

/**
 * The header of a list section; its identity is its title. inSelectionList marks the headers of
 * the pick-one lists.
 */
public final class SectionHeader extends HeaderItem {
    public final String title;
    public final boolean inSelectionList;

    public SectionHeader(String title) {
        // The one-argument form leaves inSelectionList false.
        this(title, false);
    }

    public SectionHeader(String title, boolean inSelectionList) {
        this.title = title;
        this.inSelectionList = inSelectionList;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_section_header;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        // Binding needs only the holder's label.
        return new LabelViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((LabelViewHolder) holder).label.setText(this.title);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SectionHeader && this.title.equals(((SectionHeader) obj).title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }
}
