/*
 * Wraps the weekday layout's root as a data binding that observes no fields and never reads a
 * model. A rebind only resets its flags.
 */
package app.themes.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the challenges' weekday layout. No screen binds a variable to it, so it only
 * holds the root.
 */
public final class ChallengesSelectWeekdayBinding extends ViewDataBinding {
    public long dirtyFlags;

    public ChallengesSelectWeekdayBinding(View root) {
        // The 0 is the number of observed field slots, so this binding never registers a model to
        // listen to.
        super(null, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing in this class sets a bit, so after construction this reports false until
            // another caller writes dirtyFlags.
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
