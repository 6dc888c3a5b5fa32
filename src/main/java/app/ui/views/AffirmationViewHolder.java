/*
 * Holds the views of a challenge row; each is looked up by id once in the constructor and checked
 * to be present. As its own context-menu listener, it adds three items whose group id is the row's
 * binding-adapter position. Whoever handles the selection can therefore tell which row it came
 * from. ChallengeEntry registers it as that listener only for rows that show the more menu.
 */
package app.ui.views;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class AffirmationViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final ImageView badgeView;
    public final ImageView moreIconView;
    public final ImageButton infoButton;

    public AffirmationViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, true);
        // Each lookup is checked for null, so the row layout must contain all six ids.
        View titleFound = view.findViewById(2131362696);
        Checks.checkNotNullExpressionValue("findViewById(...)", titleFound);
        this.titleView = (TextView) titleFound;
        View subtitleFound = view.findViewById(2131362531);
        Checks.checkNotNullExpressionValue("findViewById(...)", subtitleFound);
        this.subtitleView = (TextView) subtitleFound;
        View imageFound = view.findViewById(2131362515);
        Checks.checkNotNullExpressionValue("findViewById(...)", imageFound);
        this.imageView = (ImageView) imageFound;
        View badgeFound = view.findViewById(2131362092);
        Checks.checkNotNullExpressionValue("findViewById(...)", badgeFound);
        this.badgeView = (ImageView) badgeFound;
        View moreFound = view.findViewById(2131362350);
        Checks.checkNotNullExpressionValue("findViewById(...)", moreFound);
        this.moreIconView = (ImageView) moreFound;
        View infoFound = view.findViewById(2131362257);
        Checks.checkNotNullExpressionValue("findViewById(...)", infoFound);
        this.infoButton = (ImageButton) infoFound;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // With a null menu, nothing is added.
        if (menu != null) {
            menu.add(getBindingAdapterPosition(), 2131361916, 0, 2131951674);
            menu.add(getBindingAdapterPosition(), 2131361906, 0, 2131952602);
            menu.add(getBindingAdapterPosition(), 2131361904, 0, 2131952782);
        }

    }
}
