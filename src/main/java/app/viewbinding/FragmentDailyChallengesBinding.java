/*
 * Holds the root, list and empty view exactly as given, typed as plain Views, plus an int kind.
 * Nothing is found or cast here, so callers pass views already looked up. getRoot returns the
 * constructor's root.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of fragment_affirmation_challenges: the history list and its empty text (kind 4 of R8's merged bindings). */
public final class FragmentDailyChallengesBinding implements ViewBinding {
    public final View root;
    public final View downloadsList;
    public final View emptyView;
    public final int kind;

    public FragmentDailyChallengesBinding(View root, View downloadsList, View emptyView, int kind) {
        this.root = root;
        this.downloadsList = downloadsList;
        this.emptyView = emptyView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
