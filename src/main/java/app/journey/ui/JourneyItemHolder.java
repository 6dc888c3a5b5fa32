/*
 * View holder for a journey row that caches its title, message, time and image views and registers
 * itself as the row's context menu listener. The menu offers delete and edit entries whose group
 * id is the holder's current binding adapter position.
 */
package app.journey.ui;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import com.syvonix.dailypositivefocus.R;
import holders.BaseViewHolder;
import runtime.Checks;

public final class JourneyItemHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {
    public final TextView title;
    public final TextView message;
    public final TextView timeText;
    public final ImageView image;
    public final ImageView multipleImagesIcon;

    public JourneyItemHolder(View view, ChallengesAdapter challengesAdapter) {
        // Passes true to BaseViewHolder, where ImageItemHolder passes false.
        super(view, challengesAdapter, true);
        Checks.checkNotNullParameter("view", view);
        View viewFindViewById = view.findViewById(R.id.title);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.title = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.message);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById2);
        this.message = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.time_text);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById3);
        this.timeText = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.image);
        Checks.checkNotNullExpressionValue("findViewById(...)", viewFindViewById4);
        this.image = (ImageView) viewFindViewById4;
        // Optional: not every layout has this icon
        this.multipleImagesIcon = (ImageView) view.findViewById(R.id.image_multiple_icon);
        // With this registration, each long press builds the menu through onCreateContextMenu
        // below.
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        if (contextMenu != null) {
            // The position is read when the menu opens, not at bind time, so it reflects moves
            // since binding; both entries use order 0.
            contextMenu.add(getBindingAdapterPosition(), R.id.action_delete_journey, 0, R.string.decline);
            contextMenu.add(getBindingAdapterPosition(), R.id.action_edit_journey, 0, R.string.challenge_item_edit);
        }
    }
}
