/*
 * Activity hosting the detail screen of one someday task. It inflates a layout with a banner
 * AdView, app bar, fragment container and toolbar, installs the toolbar as the action bar with the
 * up arrow shown, and places a SomedayTaskInfoFragment for the intent's task id in the container.
 * Without the task-id extra it finishes at once. For users who are not premium and whose consent
 * form has been shown, it posts an UpdateRunnable on the main looper. onDestroy tears down the ad
 * view's children before the normal destroy.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import app.themes.BackgroundImageActivity;

import app.mainui.UpdateRunnable;

import app.settings.AppUtils;

import providers.ViewModelProviderHelper;

import androidx.appcompat.app.ActionBar;

import runtime.Checks;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositivefocus.R;

public final class SomedayInfoActivity extends BackgroundImageActivity {
    public static final int DEFAULT_FLAGS = 0;
    public ViewModelProviderHelper binding;
    public boolean initialized;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkNotNullParameter("menu", menu);
        getMenuInflater().inflate(2131623940, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The whole teardown sits in a try, so any failure, including an unset binding, is
        // swallowed and super.onDestroy still runs.
        try {
            ViewModelProviderHelper viewModelProviderHelper = this.binding;
            if (viewModelProviderHelper == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            // Only when the AdView has children: all of them are removed, and the first one is
            // destroyed if it is itself an AdView.
            if (((AdView) viewModelProviderHelper.first).getChildCount() > 0) {
                ViewModelProviderHelper viewModelProviderHelper2 = this.binding;
                if (viewModelProviderHelper2 == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                AdView adView = (AdView) viewModelProviderHelper2.first;
                View childAt = adView.getChildAt(0);
                if (childAt != null) {
                    ViewModelProviderHelper viewModelProviderHelper3 = this.binding;
                    if (viewModelProviderHelper3 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((AdView) viewModelProviderHelper3.first).removeAllViews();
                    if (childAt instanceof AdView) {
                        ((AdView) childAt).destroy();
                    }
                } else {
                    // A null first child despite a positive count is raised as an index error,
                    // which the catch below then discards.
                    throw new IndexOutOfBoundsException("Index: 0, Size: " + adView.getChildCount());
                }
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs with the saved state before the theme is set and the layout is inflated.
        injectAndCreate(bundle);
        int themeIndex = AppUtils.getThemeIndex(this);
        // Index 1 and 2 get their own themes; 0 and every other value use 2132017759.
        setTheme(themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? 2132017759 : 2132017768 : 2132017765 : 2132017759);
        View inflate = getLayoutInflater().inflate(2131558602, (ViewGroup) null, false);
        // i is updated before each check and again in each else branch, so the exception names the
        // first null view in the order adView, app bar, fragment container, toolbar.
        int i = R.id.adView;
        AdView adView = (AdView) d_2.e(inflate, R.id.adView);
        if (adView != null) {
            i = R.id.app_bar;
            if (((AppBarLayout) d_2.e(inflate, R.id.app_bar)) != null) {
                i = R.id.fragment_container;
                FrameLayout frameLayout = (FrameLayout) d_2.e(inflate, R.id.fragment_container);
                if (frameLayout != null) {
                    MaterialToolbar materialToolbar = (MaterialToolbar) d_2.e(inflate, R.id.toolbar);
                    if (materialToolbar != null) {
                        this.binding = new ViewModelProviderHelper((LinearLayout) inflate, adView, frameLayout, materialToolbar, 8);
                        setContentView(inflate);
                        // A failure to install the toolbar is ignored; the null checks on
                        // getSupportActionBar below then skip the up arrow and the title.
                        try {
                            ViewModelProviderHelper viewModelProviderHelper = this.binding;
                            if (viewModelProviderHelper == null) {
                                Checks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            setSupportActionBar((MaterialToolbar) viewModelProviderHelper.third);
                        } catch (Exception unused) {
                        }
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        ActionBar actionBar2 = getSupportActionBar();
                        if (actionBar2 != null) {
                            actionBar2.setTitle(getString(2131952840));
                        }
                        // With no task id there is nothing to show, so the activity closes and
                        // skips both the fragment and the delayed post.
                        if (!getIntent().hasExtra("INTENT_EXTRA_TASK_ID")) {
                            finish();
                        } else {
                            // Only on a fresh start; after recreation the fragment manager brings
                            // back the fragment already in the container.
                            if (bundle == null) {
                                FragmentManager q = getSupportFragmentManager();
                                q.getClass();
                                FragmentTransaction transaction = q.beginTransaction();
                                // The extra was found present above, so the 0 default applies only
                                // if it was stored under another type.
                                long longExtra = getIntent().getLongExtra("INTENT_EXTRA_TASK_ID", 0L);
                                SomedayTaskInfoFragment fragment = new SomedayTaskInfoFragment();
                                Bundle bundle2 = new Bundle(1);
                                bundle2.putLong("EXTRA_TASK_ID", longExtra);
                                fragment.setArguments(bundle2);
                                transaction.replace(R.id.fragment_container, fragment, null);
                                // Does not throw when state has already been saved; in that case
                                // the transaction can be missing after a restore.
                                transaction.commitAllowingStateLoss();
                            }
                            // Both must hold: the user is not premium and the consent form has
                            // been shown.
                            if (!AppUtils.isPremium(this) && AppUtils.isConsentFormShown(this)) {
                                Handler handler = new Handler(getMainLooper());
                                // UpdateRunnable gets code 7 and this activity, and runs on the
                                // main thread about 1 ms later, after onCreate has returned.
                                handler.postDelayed(new UpdateRunnable(7, this), 1L);
                            }
                        }
                        return;
                    }
                    i = R.id.toolbar;
                } else {
                    i = R.id.fragment_container;
                }
            } else {
                i = R.id.app_bar;
            }
        } else {
            i = R.id.adView;
        }
        // Reached only when a required view was null; the message names the resource of the id in
        // i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
