/*
 * An immutable holder of a root and two views, all set once by the constructor. first and second
 * are typed only as Object, so callers cast them to the view type their kind implies.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a small activity layout: a root and two views (for the themes screen the fragment
 * container and the toolbar). kind names the layout.
 */
public final class ToolbarActivityBinding implements ViewBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final int kind;

    public ToolbarActivityBinding(View root, Object first, Object second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
