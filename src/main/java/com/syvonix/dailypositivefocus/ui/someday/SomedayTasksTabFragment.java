/*
 * Tab screen for someday tasks. onCreateView inflates a layout with an AdView, tabs and a
 * ViewPager, fills the pager from a TabsPagerAdapter on the child fragment manager and links the
 * tabs to it. The fragment turns on its options menu in onCreate, and each onResume posts an
 * UpdateRunnable when the consent form has been shown. Views are reached through getBinding, which
 * throws if binding was never set.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import app.mainui.UpdateRunnable;

import runtime.Checks;

import ui.BaseFragment;

import app.someday.ui.TabsPagerAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.focus.viewmodel.ReminderViewModel;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.syvonix.dailypositivefocus.R;

import viewbindings.ChallengeBinding;

import app.settings.AppUtils;

import providers.ViewModelProviderHelper;

public final class SomedayTasksTabFragment extends BaseFragment {
    public ChallengeBinding binding;
    public boolean initialized;

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter("item", menuItem);
        // Returns true only for the settings item; every other id returns false.
        return menuItem.getItemId() == R.id.action_settings;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Checks.checkNotNullParameter("menu", menu);
        // Only verifies that the settings item is present in the menu; a missing item fails the
        // check.
        Checks.checkNotNullExpressionValue("findItem(...)", menu.findItem(R.id.action_settings));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so the menu callbacks below are delivered to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        // Uses the fragment's own inflater with no parent, not the inflater and container passed
        // in.
        View inflate = getLayoutInflater().inflate(2131558613, (ViewGroup) null, false);
        // i2 is moved to each id before its check, so the exception below names the first view
        // that came back null.
        int i2 = R.id.adView;
        AdView adView = (AdView) d_2.e(inflate, R.id.adView);
        if (adView != null) {
            i2 = R.id.tabs;
            TabLayout tabLayout = (TabLayout) d_2.e(inflate, R.id.tabs);
            if (tabLayout != null) {
                i2 = R.id.view_pager;
                ViewPager viewPager = (ViewPager) d_2.e(inflate, R.id.view_pager);
                if (viewPager != null) {
                    this.binding = new ChallengeBinding((LinearLayout) inflate, adView, tabLayout, viewPager);
                    FragmentManager q = getChildFragmentManager();
                    Checks.checkNotNullExpressionValue("getChildFragmentManager(...)", q);
                    // The adapter gets this fragment and its child fragment manager, so the page
                    // fragments are nested inside this one.
                    TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(this, q);
                    ((ViewPager) getBinding().pager).setAdapter(tabsPagerAdapter);
                    ((TabLayout) getBinding().tabLayout).setupWithViewPager((ViewPager) getBinding().pager);
                    LinearLayout linearLayout = (LinearLayout) getBinding().root;
                    Checks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
                    return linearLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the runnable is posted again each time the fragment returns
        // to the front.
        if (AppUtils.isConsentFormShown(requireContext())) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Code 9 with this fragment; runs after the current main-thread work, about 1 ms
            // later.
            handler.postDelayed(new UpdateRunnable(9, this), 1L);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter("view", view);
        ReminderViewModel reminderViewModel = (ReminderViewModel) new ViewModelProviderHelper(requireActivity()).get(ReminderViewModel.class);
    }

    /**
     * Fails fast with an uninitialized-property error instead of returning null before
     * onCreateView has set binding.
     */
    public final ChallengeBinding getBinding() {
        ChallengeBinding challengeBinding = this.binding;
        if (challengeBinding != null) {
            return challengeBinding;
        }
        Checks.throwUninitializedProperty("binding");
        throw null;
    }
}
