/*
 * Only kind is fixed at construction. The six views are public mutable fields that start null, so
 * getRoot returns null until root is assigned.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the background preview dialog (themes_selection_dialog), filled in by hand after
 * the views are found. kind names the layout; 0 is the only one.
 */
public final class SimpleBinding implements ViewBinding {
    public final int kind;
    public View root;
    public View cancelButton;
    public View preview;
    public View previewImage;
    public View title;
    public View updateButton;

    public SimpleBinding(int kind) {
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
