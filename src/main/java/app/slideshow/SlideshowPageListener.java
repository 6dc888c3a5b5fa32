/*
 * Updates the slideshow's button label as pages are selected. Scroll callbacks do nothing. Page
 * selection requires the slideshow's adapter to be set, then shows label_next on the last page and
 * button_skip_eng on every other page.
 */
package app.slideshow;

import runtime.Checks;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.slideshow.SlideshowFragment;

import providers.ViewModelProviderHelper;

public final class SlideshowPageListener implements ViewPager.OnPageChangeListener {

    public final SlideshowFragment slideshow;

    public SlideshowPageListener(SlideshowFragment slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Unused
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Unused
    }

    @Override
    public final void onPageSelected(int position) {
        SlideshowPagerAdapter slideshowPagerAdapter = slideshow.adapter;

        // The adapter is only checked, not used; without it the method throws before the button is
        // touched.
        if (slideshowPagerAdapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }

        // Index 6 is the last page, because the adapter reports seven pages numbered 0 to 6.
        if (position == 6) {
            ViewModelProviderHelper binding = slideshow.binding;
            Checks.requireNotNull(binding);

            String valueOf = slideshow.getString(R.string.label_next);
            ((MaterialButton) binding.button).setText(valueOf);
        } else {
            ViewModelProviderHelper binding2 = slideshow.binding;
            Checks.requireNotNull(binding2);

            String valueOf2 = slideshow.getString(R.string.button_skip_eng);
            ((MaterialButton) binding2.button).setText(valueOf2);
        }
    }
}
