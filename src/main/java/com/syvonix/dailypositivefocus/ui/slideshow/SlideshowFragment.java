/*
 * Fragment that builds a paged slideshow: a ViewPager fed by a SlideshowPagerAdapter on the child
 * fragment manager, a TabLayout tied to that pager, and a button with a click handler. It also
 * sets the window's status bar color to 0 and registers a page listener that receives this
 * fragment. Because onResume hides the action bar and onStop shows it again, the bar is hidden
 * only while this fragment is in front.
 */
package com.syvonix.dailypositivefocus.ui.slideshow;

import app.ui.common.ClickActionListener;

import app.slideshow.SlideshowPagerAdapter;
import app.slideshow.SlideshowPageListener;
import app.slideshow.SlideshowViewModel;

import runtime.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.syvonix.dailypositivefocus.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import providers.ViewModelProviderHelper;

/**
 * Slideshow of pages with tabs and a button. onStop shows the host's action bar and onResume hides it; both
 * throw if there is no activity or action bar.
 */
public final class SlideshowFragment extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView; it keeps the button in first, the tab
     * layout in second and the pager in third.
     */
    public ViewModelProviderHelper binding;
    /**
     * Created anew on each onCreateView and not cleared in onDestroyView.
     */
    public SlideshowPagerAdapter adapter;

    /**
     * Gives back the action bar hidden in onResume once the slideshow leaves the foreground.
     */
    @Override
    public final void onStop() {
        super.onStop();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Checks.checkNotNull(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        Checks.checkNotNull(actionBar);
        actionBar.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Checks.checkNotNull(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        Checks.checkNotNull(actionBar);
        actionBar.hide();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        new ViewModelProviderHelper(this).get(SlideshowViewModel.class);
        View inflate = layoutInflater.inflate(2131558498, viewGroup, false);
        // i2 always names the view about to be checked, so a null result makes the final exception
        // report exactly that missing id.
        int i2 = R.id.button;
        MaterialButton materialButton = (MaterialButton) d_2.e(inflate, R.id.button);
        if (materialButton != null) {
            i2 = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) d_2.e(inflate, R.id.tab_layout);
            if (tabLayout != null) {
                i2 = R.id.view_pager;
                ViewPager viewPager = (ViewPager) d_2.e(inflate, R.id.view_pager);
                if (viewPager != null) {
                    this.binding = new ViewModelProviderHelper((ConstraintLayout) inflate, materialButton, tabLayout, viewPager, 6);
                    Checks.checkNotNullExpressionValue("getRoot(...)", inflate);
                    FragmentManager q = getChildFragmentManager();
                    Checks.checkNotNullExpressionValue("getChildFragmentManager(...)", q);
                    // Using the child fragment manager ties the page fragments to this fragment's
                    // lifecycle, not the activity's.
                    this.adapter = new SlideshowPagerAdapter(q);
                    ViewModelProviderHelper viewModelProviderHelper = this.binding;
                    Checks.checkNotNull(viewModelProviderHelper);
                    SlideshowPagerAdapter slideshowPagerAdapter = this.adapter;
                    if (slideshowPagerAdapter != null) {
                        ((ViewPager) viewModelProviderHelper.third).setAdapter(slideshowPagerAdapter);
                        ViewModelProviderHelper viewModelProviderHelper2 = this.binding;
                        Checks.checkNotNull(viewModelProviderHelper2);
                        ((TabLayout) viewModelProviderHelper2.second).setupWithViewPager((ViewPager) this.binding.third);
                        Window window = requireActivity().getWindow();
                        window.addFlags(Integer.MIN_VALUE);
                        // Color 0 has alpha 0, so the status bar becomes fully transparent.
                        window.setStatusBarColor(0);
                        ViewModelProviderHelper viewModelProviderHelper3 = this.binding;
                        Checks.checkNotNull(viewModelProviderHelper3);
                        ((MaterialButton) viewModelProviderHelper3.first).setOnClickListener(new ClickActionListener(15, this));
                        ViewModelProviderHelper viewModelProviderHelper4 = this.binding;
                        Checks.checkNotNull(viewModelProviderHelper4);
                        // The listener holds this fragment, so page changes can reach it.
                        SlideshowPageListener slideshowPageListener = new SlideshowPageListener(this);
                        ViewPager viewPager2 = (ViewPager) viewModelProviderHelper4.third;
                        viewPager2.addOnPageChangeListener(slideshowPageListener);
                        return (ConstraintLayout) inflate;
                    }
                    // adapter was assigned just above, so this not-initialized guard only fires if
                    // that assignment is taken away.
                    Checks.throwUninitializedProperty("adapter");
                    throw null;
                }
            }
        }
        // Reached when the button, tab layout or pager is null; i2 names the first one missing.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; onStop and onResume do not use binding, so they keep working
        // after this.
        this.binding = null;
    }
}
