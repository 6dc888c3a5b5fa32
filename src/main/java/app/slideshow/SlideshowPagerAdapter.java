package app.slideshow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.N_2;
import androidx.fragment.app.T_2;

public final class SlideshowPagerAdapter extends T_2 {
    public SlideshowPagerAdapter(N_2 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int c() {
        // Must equal the length of SlideshowPageFragment's arrays, or a page indexes past their
        // end.
        return 7;
    }

    @Override
    public final Fragment f(int i) {
        Fragment slideshowPageFragment = new SlideshowPageFragment();
        Bundle bundle = new Bundle();
        // This key must match the "sliderPosition" that SlideshowPageFragment.V reads.
        bundle.putInt("sliderPosition", i);
        slideshowPageFragment.e0(bundle);
        return slideshowPageFragment;
    }
}
