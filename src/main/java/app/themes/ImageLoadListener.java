package app.themes;

import android.graphics.drawable.Drawable;

import imaging.LoadListener;
import targets.ImageTarget;

public final class ImageLoadListener implements LoadListener {
    public final int kind;
    public final ThemeDialogFragment fragment;

    public ImageLoadListener(ThemeDialogFragment themeDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = themeDialogFragment;
    }

    @Override
    public final boolean onResourceReady(Object drawable, Object model, ImageTarget target, int source, boolean firstResource) {
        switch (this.kind) {
            case 0:
                Drawable resource = (Drawable) drawable;
                this.fragment.scheduleRefresh();
                return false;
            default:
                Drawable resource2 = (Drawable) drawable;
                this.fragment.scheduleRefresh();
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(Object model, ImageTarget target) {
        switch (this.kind) {
            case 0:
                this.fragment.scheduleRefresh();
                return true;
            default:
                this.fragment.scheduleRefresh();
                return true;
        }
    }
}
