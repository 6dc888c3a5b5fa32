/*
 * List item with no data that only reserves space: it inflates the spacer layout into a
 * PlainViewHolder and binds nothing.
 */
package app.someday.ui;

import android.view.View;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import androidx.recyclerview.widget.RecyclerView;

import items.ListItem;
import runtime.Checks;

public final class SpacerItem extends ListItem {
    @Override
    public final int hashCode() {
        // Every SpacerItem equals every other one, so the hash is a single constant per class, as
        // equals requires.
        return SpacerItem.class.hashCode();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        // There is nothing to bind, so only the argument checks run.
        PlainViewHolder plainViewHolder = (PlainViewHolder) viewHolder;
        Checks.checkNotNullParameter("holder", plainViewHolder);
        Checks.checkNotNullParameter("payloads", list);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        Checks.checkNotNullParameter("view", view);
        return new PlainViewHolder(view, adapter, false);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.list_spacer;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SpacerItem;
    }
}
