/*
 * Holds the dialog's views as untyped fields; all are null until the fragment fills them, and kind
 * is fixed when the binding is built.
 */
package databinding;

/**
 * The view binding of dialog_view (ErrorDialogFragment); the fragment looks the views up and sets
 * the fields itself. kind tells the layout (0: dialog_view).
 */
public final class DialogViewBinding {
    public final int kind;
    public Object root;
    public Object icon;
    public Object closeButton;
    public Object primaryButton;
    public Object messageView;
    public Object secondaryButton;

    public DialogViewBinding(int kind) {
        this.kind = kind;
    }
}
