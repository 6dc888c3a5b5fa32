/*
 * Models one row in a checkable list: a title plus a checkbox whose state is kept in the item's
 * checked field. The item picks the row layout, builds a CheckableViewHolder by finding the title
 * and checkbox views, and on each bind copies its title and state into the holder. It then
 * attaches a kind-0 SettingsCheckListener, which writes later user toggles back into this item
 * and, for some ids, into the database.
 */
package app.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import adapter.ChallengesAdapter;
import runtime.Checks;
import items.ListItem;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItem extends ListItem {
    /**
     * Mutable so the kind-0 SettingsCheckListener can store the user's latest toggle here, which
     * the next bind then shows.
     */
    public boolean checked;
    public final int databaseId;
    public final int itemId;
    public final String title;

    public CheckableItem(int itemId, int databaseId, String title, boolean checked) {
        super();
        Checks.checkNotNullParameter("title", title);
        this.itemId = itemId;
        this.title = title;
        this.databaseId = databaseId;
        this.checked = checked;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List list) {
        CheckableViewHolder vh = (CheckableViewHolder) holder;
        Checks.checkNotNullParameter("holder", vh);
        Checks.checkNotNullParameter("payloads", list);
        TextView titleView = vh.titleView;
        String str = this.title;
        titleView.setText(str);
        titleView.setEnabled(true);
        CheckBox checkBox = vh.checkBox;
        // The old listener is removed first because setChecked fires the change listener. Without
        // this, showing the stored state on a recycled holder would count as a user toggle and
        // could write to the database for whichever item that listener belonged to.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setContentDescription("Content description " + str);
        boolean z = this.checked;
        checkBox.setChecked(z);
        checkBox.setOnCheckedChangeListener(new SettingsCheckListener(0, this));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter challengesAdapter) {
        Checks.checkNotNullParameter("view", view);
        // The holder's view fields stay unset until the two lookups below fill them, so a holder
        // built any other way has null views.
        CheckableViewHolder vh = new CheckableViewHolder(view, challengesAdapter, false);
        View findViewById = view.findViewById(2131362513);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById);
        vh.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362583);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById2);
        vh.checkBox = (CheckBox) findViewById2;
        return vh;
    }

    @Override
    public final int getLayoutRes() {
        return 2131558474;
    }

    public final boolean equals(Object obj) {
        // Identity is itemId plus title; checked and databaseId are ignored, so toggling an item
        // does not change whether it equals another.
        return (obj instanceof CheckableItem) && this.itemId == ((CheckableItem) obj).itemId && Checks.areEqual(this.title, ((CheckableItem) obj).title);
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike. For example, itemId 5
        // with title "A" gives 65 + 5 = 70.
        return this.title.hashCode() + this.itemId;
    }
}
