package app.someday.ui;

import android.view.View;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import items.BaseItem;
import recycler.RecyclerViewHolder;
import runtime.Checks;

/**
 * All spacers are equal to each other and share one hash, so at most one is told apart in a list.
 */
public final class SpacerItem extends BaseItem {
    @Override
    public final int hashCode() {
        return SpacerItem.class.hashCode();
    }

    @Override
    public final void bindViewHolder(RecyclerViewHolder viewHolder, List list) {
        // Has nothing to bind; the cast still requires a PlainViewHolder.
        PlainViewHolder plainViewHolder = (PlainViewHolder) viewHolder;
        Checks.checkNotNullParameter("holder", plainViewHolder);
        Checks.checkNotNullParameter("payloads", list);
    }

    @Override
    public final RecyclerViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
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
