/*
 * View holder for a someday task row that looks up each child view once at construction and keeps
 * it in a public final field for TaskItem2's bind step to fill. Each lookup is checked for null
 * right after findViewById, so a layout missing any listed id fails when the holder is built
 * rather than during binding.
 */
package app.someday.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvonix.dailypositivefocus.R;

public final class TaskViewHolder2 extends BaseViewHolder {
    public final TextView titleView;
    public final TextView dueDateView;
    public final TextView categoryView;
    public final TextView descriptionView;
    
    /**
     * Cast to ShapeableImageView below, so the views under these ids must be of that type or
     * construction throws.
     */
    public final ShapeableImageView repeatIcon;
    public final ShapeableImageView reminderIcon;

    public final ImageView thumbnailView;
    public final ImageView thumbnailBadge;

    public TaskViewHolder2(final View view, final ChallengesAdapter challengesAdapter) {
        super(view, challengesAdapter, false);

        Checks.notNullParameter("view", view);

        var findViewById = view.findViewById(R.id.category);
        Checks.notNullValue("findViewById(...)", findViewById);
        categoryView = (TextView) findViewById;

        findViewById = view.findViewById(R.id.title);
        Checks.notNullValue("findViewById(...)", findViewById);
        titleView = (TextView) findViewById;

        findViewById = view.findViewById(R.id.description);
        Checks.notNullValue("findViewById(...)", findViewById);
        descriptionView = (TextView) findViewById;

        findViewById = view.findViewById(R.id.dueDate);
        Checks.notNullValue("findViewById(...)", findViewById);
        dueDateView = (TextView) findViewById;

        findViewById = view.findViewById(R.id.reminderIcon);
        Checks.notNullValue("findViewById(...)", findViewById);
        reminderIcon = (ShapeableImageView) findViewById;

        findViewById = view.findViewById(R.id.repeatIcon);
        Checks.notNullValue("findViewById(...)", findViewById);
        repeatIcon = (ShapeableImageView) findViewById;

        // R.id.image holds the thumbnail loaded by Glide, hidden when the task has no stored
        // image.
        findViewById = view.findViewById(R.id.image);
        Checks.notNullValue("findViewById(...)", findViewById);
        thumbnailView = (ImageView) findViewById;

        // R.id.imagesCount is the badge that TaskItem2 shows when a task has more than one image.
        findViewById = view.findViewById(R.id.imagesCount);
        Checks.notNullValue("findViewById(...)", findViewById);
        thumbnailBadge = (ImageView) findViewById;
    }
}
