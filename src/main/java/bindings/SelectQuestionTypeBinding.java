/*
 * A ViewBinding whose root and two views are passed into the public constructor instead of being
 * looked up. It holds whatever the caller found, nulls included, and getRoot returns the
 * RelativeLayout as given.
 */
package bindings;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_select_question_type, filled by the fragment after it has found the
 * views.
 */
public final class SelectQuestionTypeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialTextView emptyState;
    public final RecyclerView quotesList;

    public SelectQuestionTypeBinding(RelativeLayout rootView, MaterialTextView emptyState, RecyclerView quotesList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.quotesList = quotesList;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
