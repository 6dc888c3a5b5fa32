/*
 * View holder for an image row that finds the image view and action button once, and fails at
 * construction through the null checks if the layout lacks either id.
 */
package app.journey.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import adapter.ChallengesAdapter;
import com.syvonix.dailypositivefocus.R;
import holders.BaseViewHolder;
import runtime.Checks;

public final class ImageItemHolder extends BaseViewHolder {
    public final ImageView image;
    public final ImageButton actionButton;

    public ImageItemHolder(View view, ChallengesAdapter challengesAdapter) {
        // Passes false to BaseViewHolder, where JourneyItemHolder passes true; what the flag
        // controls is decided in BaseViewHolder.
        super(view, challengesAdapter, false);
        Checks.checkNotNullParameter("view", view);
        View viewFindViewById = view.findViewById(R.id.image);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.image = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.actionButton);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById2);
        this.actionButton = (ImageButton) viewFindViewById2;
    }
}
