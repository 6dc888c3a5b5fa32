package app.slideshow;

import runtime.Checks;

import N0.f;

import com.google.android.material.button.MaterialButton;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.slideshow.SlideshowFragment;

import app.ui.binding.ViewModelProviderHelper;

public final class SlideshowPageListener implements f {

    public final SlideshowFragment slideshow;

    public SlideshowPageListener(SlideshowFragment slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void c(int position, float positionOffset) {
        // Unused
    }

    @Override
    public final void a(int state) {
        // Unused
    }

    @Override
    public final void b(int position) {
        SlideshowPagerAdapter slideshowPagerAdapter = slideshow.adapter;

        // throw null stops the method here even if throwUninitialized returns.
        if (slideshowPagerAdapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }

        // Position 6 is the last of the seven pages. It shows label_next, and every other page
        // shows the skip label.
        if (position == 6) {
            ViewModelProviderHelper binding = slideshow.binding;
            Checks.requireNotNull(binding);

            String valueOf = slideshow.u(R.string.label_next);
            ((MaterialButton) binding.button).setText(valueOf);
        } else {
            ViewModelProviderHelper binding2 = slideshow.binding;
            Checks.requireNotNull(binding2);

            String valueOf2 = slideshow.u(R.string.button_skip_eng);
            ((MaterialButton) binding2.button).setText(valueOf2);
        }
    }
}
