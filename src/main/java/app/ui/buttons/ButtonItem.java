/*
 * A list row that shows a caption and runs a Kotlin action when tapped. bindViewHolder uses
 * buttonText to decide where the tap lands. Equality rests on the caption alone, so the adapter
 * treats two items with the same caption as the same row, whatever their action or label.
 */
package app.ui.buttons;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import items.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A caption with an action: a button labelled buttonText runs it, or the whole row when there is
 * no button text.
 */
public final class ButtonItem extends ListItem {
    public final String caption;
    public final Function0<Unit> action;
    public final String buttonText;

    public ButtonItem(String caption, Function0<Unit> action, String buttonText) {
        this.caption = caption;
        this.action = action;
        this.buttonText = buttonText;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_button;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.captionView.setText(this.caption);
        // One listener serves both branches, and the action runs on every click.
        View.OnClickListener runAction = v -> this.action.invoke();
        if (this.buttonText == null) {
            viewHolder.button.setVisibility(View.GONE);
            // Both branches set the row's listener, so a recycled holder never keeps the other
            // branch's click target.
            viewHolder.itemView.setOnClickListener(runAction);
        } else {
            viewHolder.button.setVisibility(View.VISIBLE);
            viewHolder.button.setText(this.buttonText);
            viewHolder.button.setOnClickListener(runAction);
            // With a visible button, the row's own click goes to the holder rather than to the
            // action.
            viewHolder.itemView.setOnClickListener(viewHolder);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // caption must be non-null, because both equals and hashCode call into it.
        return obj instanceof ButtonItem && this.caption.equals(((ButtonItem) obj).caption);
    }

    @Override
    public final int hashCode() {
        return this.caption.hashCode();
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final TextView captionView;
        public final Button button;

        public ViewHolder(View view, ChallengesAdapter adapter) {
            super(view, adapter, false);
            this.captionView = view.findViewById(R.id.caption);
            this.button = view.findViewById(R.id.button);
        }
    }
}
