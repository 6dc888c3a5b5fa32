/*
 * Inflates activity_challenge and looks each view up by id once, keeping the results in final
 * fields so readers avoid repeated searches. Three fields are second names for the same object, so
 * a change through either name affects the one view.
 */
package app.themes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

/** View binding of activity_challenge (ChallengeActivity); some views are read under two names. */
public final class ChallengeBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView headerImage;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitle;
    public final MaterialTextView statusText;
    public final MaterialTextView summaryText;
    public final MaterialTextView statusTextAlt;
    public final View statusDivider;
    public final MaterialTextView actionText;
    public final ProgressBar progressBar;
    public final FloatingActionButton fab;
    public final FloatingActionButton actionButton;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private ChallengeBinding(View root) {
        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.root = (CoordinatorLayout) root;
        // findViewById returns null for an id missing from the layout, so such a field ends up
        // null rather than raising an error.
        this.appBar = root.findViewById(R.id.app_bar);
        // Same object as appBar.
        this.appBarLayout = appBar;
        this.collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        this.headerImage = root.findViewById(R.id.header_image);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.titleText = root.findViewById(R.id.title);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.statusText = root.findViewById(R.id.challenge_status_text);
        // Same view as statusText.
        this.summaryText = statusText;
        this.statusTextAlt = root.findViewById(R.id.challenge_status_text_alt);
        this.statusDivider = root.findViewById(R.id.challenge_status_divider);
        this.actionText = root.findViewById(R.id.challenge_action_text);
        this.progressBar = root.findViewById(R.id.challenge_progress);
        this.fab = root.findViewById(R.id.fab);
        // Same view as fab.
        this.actionButton = fab;
    }

    public static ChallengeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied; the caller
        // attaches root itself, for example through setContentView.
        return new ChallengeBinding(inflater.inflate(R.layout.activity_challenge, null, false));
    }
}
