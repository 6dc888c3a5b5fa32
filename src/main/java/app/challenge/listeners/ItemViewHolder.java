/*
 * View holder for a challenges list row. It looks up six child views once in the constructor, so
 * binding code reads fields instead of searching the view tree each time. It also adds a two-item
 * context menu whose group id is the row's adapter position, so a selection handler can tell which
 * row was pressed.
 */
package app.challenge.listeners;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class ItemViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView actionIcon;
    public final TextView footerText;


    public ItemViewHolder(View view, ChallengesAdapter challengesAdapter) {
        super(view, challengesAdapter, true);
        // The null check comes after super because a Java constructor must call super first.
        Checks.checkNotNullParameter("view", view);
        // Each lookup is null-checked, so a layout missing any of these ids fails when the holder
        // is built rather than later at bind time.
        View findViewById = view.findViewById(2131362696);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById);
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362258);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById2);
        this.subtitleText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362033);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById3);
        this.primaryIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131362092);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById4);
        this.secondaryIcon = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(2131362350);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById5);
        this.actionIcon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(2131362108);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById6);
        this.footerText = (TextView) findViewById6;
    }


    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The menu may arrive null, in which case nothing is added.
        if (contextMenu != null) {
            // Both items carry the same position as their group id and share order 0, so they
            // appear in insertion order.
            contextMenu.add(getBindingAdapterPosition(), 2131361916, 0, 2131951674);
            contextMenu.add(getBindingAdapterPosition(), 2131361904, 0, 2131952782);
        }
    }
}
