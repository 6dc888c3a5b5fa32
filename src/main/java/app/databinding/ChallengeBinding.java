/*
 * Inflates the challenges layout without a parent and finds its list, empty text and add button
 * once, so the fragment can reach them by field. Instances come only from inflate, because the
 * constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

/** View binding of fragment_challenges (ChallengesFragment). */
public final class ChallengeBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyView;
    public final FloatingActionButton addFab;

    private ChallengeBinding(View root) {
        // The layout's root must be a ConstraintLayout, or this cast throws.
        this.root = (ConstraintLayout) root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.addFab = root.findViewById(R.id.add_fab);
    }

    public static ChallengeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied, and the caller attaches
        // the view itself.
        return new ChallengeBinding(inflater.inflate(R.layout.fragment_challenges, null, false));
    }
}
