/*
 * Looks up and holds the six views of an info row so InfoItem can bind them without searching the
 * layout on every bind. All lookups happen once, in the constructor, and every field is final.
 */
package app.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class InfoItemViewHolder extends BaseViewHolder {
    public final ImageView altIconView;
    public final ImageView flagView;
    public final ImageView iconView;
    public final ImageButton infoButton;
    public final TextView infoView;
    public final TextView titleView;

    public InfoItemViewHolder(View view, ChallengesAdapter challengesAdapter) {
        // Unlike CheckableViewHolder, this holder passes true as the base class's third argument.
        super(view, challengesAdapter, true);
        Checks.checkNotNullParameter("view", view);
        // Each lookup is checked for non-null before the cast, so a layout missing any of the six
        // ids fails here when the holder is created rather than later during binding.
        View findViewById = view.findViewById(2131362514);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362258);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById2);
        this.infoView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362257);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById3);
        this.infoButton = (ImageButton) findViewById3;
        View findViewById4 = view.findViewById(2131362248);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById4);
        this.iconView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(2131362092);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById5);
        this.altIconView = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(2131362304);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById6);
        this.flagView = (ImageView) findViewById6;
    }
}
