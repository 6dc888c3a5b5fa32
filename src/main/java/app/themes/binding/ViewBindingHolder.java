/*
 * Keeps the root and four views exactly as given. The views are typed Object, so callers cast each
 * one to its widget before use. getRoot hands back the constructor's root, and kind is stored as
 * passed without being read here.
 */
package app.themes.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of fragment_review_prompt (kind 2): the message and the three answer buttons.
 */
public final class ViewBindingHolder implements ViewBinding {
    public final View root;
    public final Object messageView;
    public final Object closeButton;
    public final Object secondaryButton;
    public final Object primaryButton;
    public final int kind;

    public ViewBindingHolder(View root, Object messageView, Object closeButton, Object secondaryButton, Object primaryButton, int kind) {
        this.root = root;
        this.messageView = messageView;
        this.closeButton = closeButton;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
