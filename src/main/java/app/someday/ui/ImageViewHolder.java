/*
 * Holds the title text and image views of one row, looked up once at construction so binding can
 * set them directly.
 */
package app.someday.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class ImageViewHolder extends BaseViewHolder {
    public final ShapeableImageView imageView;
    public final TextView titleView;

    public ImageViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, false);
        Checks.checkNotNullParameter("view", view);
        // Each lookup must find a view of the cast type; a missing or mismatched view makes
        // construction fail.
        View viewFindViewById = view.findViewById(2131362531);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131362664);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById2);
        this.imageView = (ShapeableImageView) viewFindViewById2;
    }
}
