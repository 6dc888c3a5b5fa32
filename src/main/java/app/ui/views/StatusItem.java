/*
 * A list item showing one line of text, bound into a TextViewHolder built from the layout in
 * getLayoutRes. The text is one of three strings: one for isEmpty with isCompact, one for isEmpty
 * alone, and one for neither. All instances compare equal and share hash 1, whatever their flags.
 */
package app.ui.views;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.List;

import adapter.ChallengesAdapter;
import items.ListItem;
import runtime.Checks;

public final class StatusItem extends ListItem {

    public final boolean isEmpty;
    public final boolean isCompact;
    public StatusItem(boolean isEmpty, boolean isCompact) {
        this.isEmpty = isEmpty;
        this.isCompact = isCompact;

    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        Checks.checkNotNullParameter("holder", textHolder);
        Checks.checkNotNullParameter("payloads", payloads);

        TextView view = textHolder.textView;
        // The strings come from the context returned by c.c(), not from the view.
        if (isEmpty) {
            if (isCompact) {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                view.setText(com.bumptech.glide.c.c().getString(2131951684));
            } else {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                view.setText(com.bumptech.glide.c.c().getString(2131952498));
            }
        } else {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            view.setText(com.bumptech.glide.c.c().getString(2131952499));
        }

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        Checks.checkNotNullParameter("view", view);
        return new TextViewHolder(view, adapter);
    }

    @Override
    public final int getLayoutRes() {
        return 2131558431;
    }

    @Override
    public final boolean equals(Object obj) {

        // Any two StatusItems are equal even with different flags, which keeps the constant hash
        // of 1 consistent.
        return obj instanceof StatusItem;
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
