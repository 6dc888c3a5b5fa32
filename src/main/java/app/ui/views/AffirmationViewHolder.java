package app.ui.views;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for ChallengeEntry with title, subtitle, image, badge, more and info views. It also
 * fills the row's context menu.
 */
public final class AffirmationViewHolder extends r5.a_2 implements View.OnCreateContextMenuListener {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final ImageView badgeView;
    public final ImageView moreIconView;
    public final ImageButton infoButton;

    public AffirmationViewHolder(View view, m5.o_2 adapter) {
        E5.f.f("view", view);
        super(view, adapter, true);
        View titleFound = view.findViewById(2131362696);
        E5.f.e("findViewById(...)", titleFound);
        this.titleView = (TextView) titleFound;
        View subtitleFound = view.findViewById(2131362531);
        E5.f.e("findViewById(...)", subtitleFound);
        this.subtitleView = (TextView) subtitleFound;
        View imageFound = view.findViewById(2131362515);
        E5.f.e("findViewById(...)", imageFound);
        this.imageView = (ImageView) imageFound;
        View badgeFound = view.findViewById(2131362092);
        E5.f.e("findViewById(...)", badgeFound);
        this.badgeView = (ImageView) badgeFound;
        View moreFound = view.findViewById(2131362350);
        E5.f.e("findViewById(...)", moreFound);
        this.moreIconView = (ImageView) moreFound;
        View infoFound = view.findViewById(2131362257);
        E5.f.e("findViewById(...)", infoFound);
        this.infoButton = (ImageButton) infoFound;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds three fixed items in group b(). A null menu gets nothing.
        if (menu != null) {
            menu.add(b(), 2131361916, 0, 2131951674);
            menu.add(b(), 2131361906, 0, 2131952602);
            menu.add(b(), 2131361904, 0, 2131952782);
        }

    }
}
