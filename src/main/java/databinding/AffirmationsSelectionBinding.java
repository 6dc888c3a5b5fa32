/*
 * Binds the categories layout: a FrameLayout root with one required RecyclerView. inflate builds
 * the layout without a parent and hands it to bind, which looks up the list by id and fails at
 * once when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.dailypositivefocus.R;

/**
 * View binding of fragment_affirmations_selection: the list of affirmation categories.
 */
public final class AffirmationsSelectionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public AffirmationsSelectionBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AffirmationsSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached and gets no parent
        // layout params; the caller adds it.
        return bind(inflater.inflate(R.layout.fragment_affirmations_selection, null, false));
    }

    public static AffirmationsSelectionBinding bind(View view) {
        int id = R.id.affirmations_selection_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            // The message names the missing view's resource, so a layout that drops the list fails
            // here rather than at first use.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast holds only while the layout's root is a FrameLayout.
        return new AffirmationsSelectionBinding((FrameLayout) view, recyclerView);
    }
}
