/*
 * Holds the seven child views of a task row, found once at construction, and builds the row's
 * long-press context menu. Each lookup must find a view of the cast type, or construction fails.
 */
package app.someday.ui;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvonix.dailypositivefocus.R;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class TaskViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {
    public final ImageView countView;
    public final TextView dateView;
    public final ShapeableImageView reminderIcon;
    public final ShapeableImageView repeatIcon;
    public final TextView subtitleView;
    public final ImageView thumbnailView;
    public final TextView titleView;

    public TaskViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, true);
        Checks.checkNotNullParameter("view", view);
        // Lookup by a raw id; the view found there must be a TextView.
        View viewFindViewById = view.findViewById(2131362696);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.subtitle);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById2);
        this.subtitleView = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.date);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById3);
        this.dateView = (TextView) viewFindViewById3;
        // Lookup by a raw id; the view found there must be a ShapeableImageView.
        View viewFindViewById4 = view.findViewById(2131362664);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById4);
        this.reminderIcon = (ShapeableImageView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.repeat);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById5);
        this.repeatIcon = (ShapeableImageView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.image);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById6);
        this.thumbnailView = (ImageView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.count);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById7);
        this.countView = (ImageView) viewFindViewById7;
        // Because the holder registers itself here, every row it backs offers the context menu.
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // A null menu leaves nothing to fill, so no entries are added.
        if (contextMenu != null) {
            // Both entries use the row's binding adapter position as their group id, so a selected
            // entry carries its row. That position is RecyclerView.NO_POSITION when the holder is
            // not bound to an adapter.
            contextMenu.add(getBindingAdapterPosition(), R.id.editTaskButton, 0, R.string.label_copy);
            // The delete entry shares its group and order 0 with the first entry, so only its item
            // id tells the two choices apart.
            contextMenu.add(getBindingAdapterPosition(), R.id.deleteTaskButton, 0, R.string.label_delete);
        }
    }
}
