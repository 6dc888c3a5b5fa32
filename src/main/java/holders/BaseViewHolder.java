/*
 * Row holder for ChallengesAdapter that acts as its own click listener and passes the clicked
 * row's current adapter position to the adapter.
 */
package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ChallengesAdapter;

/**
 * Holder of one ChallengesAdapter row; a click on the row goes to the adapter's click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChallengesAdapter adapter;

    /** stickyHeader is passed by the rows but headers do not stick in this adapter. */
    public BaseViewHolder(View view, ChallengesAdapter adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        // The listener is set once, when the holder is built, so recycling keeps it and onClick
        // reads the position at click time.
        view.setOnClickListener(this);
    }

    public final View getContentView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        // NO_POSITION comes while the row is being removed or its adapter update is pending; such
        // clicks and holders without an adapter are ignored.
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.onItemClick(position);
        }
    }
}
