/*
 * Keeps the views of one challenge cell so the adapter can fill them without searching the layout
 * again. The constructor finds the title, info text, main icon and badge icon once, by id, and
 * keeps the view's context for loading strings or images.
 */
package app.challenge.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;

/** Holder of a challenge cell in the grid (item_challenge_info). */
public final class ChallengeInfoViewHolder extends BaseViewHolder {
    /**
     * Taken from the cell's own view, so it is the context the cell was inflated with.
     */
    public final Context context;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView primaryIcon;
    /** The lock shown on premium challenges. */
    public final ImageView actionIcon;

    public ChallengeInfoViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, false);
        this.context = view.getContext();
        this.titleText = view.findViewById(com.syvonix.dailypositivefocus.R.id.title);
        this.subtitleText = view.findViewById(com.syvonix.dailypositivefocus.R.id.info_text);
        this.primaryIcon = view.findViewById(com.syvonix.dailypositivefocus.R.id.primary_icon);
        this.actionIcon = view.findViewById(com.syvonix.dailypositivefocus.R.id.badge_icon);
    }
}
