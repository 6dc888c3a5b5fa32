/*
 * Binds the selection layout: a LinearLayout root holding a title TextView and a RecyclerView,
 * both required. bind looks them up in order and throws if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.dailypositivefocus.R;

/**
 * View binding of fragment_select_items: a title over the list of items to tick.
 */
public final class SelectItemsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final RecyclerView recyclerview;

    public SelectItemsBinding(LinearLayout rootView, TextView tvTitle, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.recyclerview = recyclerview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectItemsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_select_items, null, false));
    }

    public static SelectItemsBinding bind(View view) {
        // id always holds the id last looked up, so the exception names the view that was missing.
        int id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle != null) {
            // Example: if the title is found but the list is not, id is now select_items_list, and
            // the message names that resource.
            id = R.id.select_items_list;
            RecyclerView recyclerview = ViewBindings.findChildViewById(view, id);
            if (recyclerview != null) {
                // The cast holds only while the layout's root is a LinearLayout.
                return new SelectItemsBinding((LinearLayout) view, tvTitle, recyclerview);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
