/*
 * Supplies the seven slideshow pages to a ViewPager. It creates a fresh SlideshowPageFragment for
 * each index and stores that index as the fragment's argument.
 */
package app.slideshow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class SlideshowPagerAdapter extends FragmentPagerAdapter {
    public SlideshowPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        // Must stay equal to the length of the fragment's title, description and image arrays.
        return 7;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment slideshowPageFragment = new SlideshowPageFragment();
        Bundle bundle = new Bundle();
        // This key must match the "sliderPosition" that SlideshowPageFragment.onViewCreated reads.
        bundle.putInt("sliderPosition", i);
        slideshowPageFragment.setArguments(bundle);
        return slideshowPageFragment;
    }
}
