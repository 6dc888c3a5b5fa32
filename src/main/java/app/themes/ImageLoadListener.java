/*
 * Glide request listener for the theme dialog's preview load that calls the fragment's
 * scheduleRefresh when the load ends, whether it succeeded or failed.
 */
package app.themes;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    /**
     * Set by the fragment: 0 for the load of the user's own image file and 1 for loads of a
     * drawable resource.
     */
    public final int kind;
    public final ThemeDialogFragment fragment;

    public ImageLoadListener(ThemeDialogFragment themeDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = themeDialogFragment;
    }

    @Override
    public final boolean onResourceReady(Object drawable, Object model, Target target, DataSource source, boolean firstResource) {
        switch (this.kind) {
            case 0:
                Drawable resource = (Drawable) drawable;
                this.fragment.scheduleRefresh();
                // Returning false lets Glide put the drawable into the target as usual.
                return false;
            default:
                Drawable resource2 = (Drawable) drawable;
                this.fragment.scheduleRefresh();
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                this.fragment.scheduleRefresh();
                // Returning true tells Glide the failure has been handled, so the target's own
                // failure handling, such as showing an error drawable, does not run.
                return true;
            default:
                this.fragment.scheduleRefresh();
                return true;
        }
    }
}
