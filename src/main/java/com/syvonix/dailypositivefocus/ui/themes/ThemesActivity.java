/*
 * Hosts the themes screen. It applies the stored theme before inflating a toolbar layout and shows
 * DailyPositiveThemesFragment in its container on first creation. Four click handlers each save a
 * theme index, flag it on ThemesViewModel, may change the night mode, then recreate the activity
 * so onCreate applies the new style. The toolbar item handled here goes from a SetFontFragment
 * back to the theme list, or else finishes the activity.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import app.mainui.ContextAvailableListener;
import bindings.ToolbarActivityBinding;

import runtime.Checks;

import app.themes.BackgroundImageActivity;
import app.themes.ThemeEntryPoint;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import providers.ViewModelProviderHelper;

import app.settings.AppUtils;

public final class ThemesActivity extends BackgroundImageActivity {
    public ToolbarActivityBinding binding;
    /**
     * Makes inject do its component lookup at most once per instance.
     */
    public boolean injected = false;

    public ThemesActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 4));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Set before the lookup, so a lookup that throws is not repeated by later calls. The cast
        // and getClass fail at once if the component is null or of another type.
        this.injected = true;
        ((ThemeEntryPoint) generatedComponent()).getClass();
    }

    /**
     * Maps the stored index to a style: 1 and 2 each get their own, while 0 and any other value,
     * such as 3 from the dark handler, share one. setTheme only affects views inflated after it.
     */
    public final void applyTheme() {
        int themeIndex = AppUtils.getThemeIndex(this);
        setTheme(themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? 2132017759 : 2132017768 : 2132017765 : 2132017759);
    }

    /**
     * Each theme handler stores its index before applyTheme, then calls recreate. recreate reruns
     * onCreate, which applies the stored theme again before inflating.
     */
    public final void onChangeBlueThemeClicked(View view) {
        Checks.checkNotNullParameter("view", view);
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeOne(true);
        // Switching from a dark app theme to this light one changes the night mode. When the app
        // is not dark, the mode is left alone.
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        AppUtils.setThemeName(this, 1);
        applyTheme();
        recreate();
    }

    public final void onChangeDarkThemeClicked(View view) {
        Checks.checkNotNullParameter("view", view);
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeFour(true);
        AppUtils.setThemeName(this, 3);
        // The dark handler sets the night mode every time. Its index 3 gets the shared default
        // style in applyTheme.
        AppCompatDelegate.setDefaultNightMode(2);
        applyTheme();
        recreate();
    }

    public final void onChangePurpleThemeClicked(View view) {
        Checks.checkNotNullParameter("view", view);
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setDefaultMode(true);
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        AppUtils.setThemeName(this, 0);
        applyTheme();
        recreate();
    }

    public final void onChangeYellowThemeClicked(View view) {
        Checks.checkNotNullParameter("view", view);
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeThree(true);
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        AppUtils.setThemeName(this, 2);
        applyTheme();
        recreate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before applyTheme and before any view is inflated, so the style chosen there
        // applies to the layout.
        injectAndCreate(bundle);
        applyTheme();
        View viewInflate = getLayoutInflater().inflate(2131558636, null, false);
        // i holds the id currently being looked up, so the exception at the end names the first
        // required child view that is missing.
        int i = 2131361956;
        if (((AppBarLayout) ViewBindings.findChildViewById(viewInflate, 2131361956)) != null) {
            i = 2131362540;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, 2131362540);
            if (frameLayout != null) {
                i = 2131362712;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(viewInflate, 2131362712);
                if (materialToolbar != null) {
                    this.binding = new ToolbarActivityBinding((LinearLayout) viewInflate, frameLayout, materialToolbar, 12);
                    setContentView(viewInflate);
                    ToolbarActivityBinding themesBinding = this.binding;
                    if (themesBinding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialToolbar) themesBinding.second).setTitle(getString(2131952969));
                    ToolbarActivityBinding themesBinding2 = this.binding;
                    if (themesBinding2 == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    setSupportActionBar((MaterialToolbar) themesBinding2.second);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    // The fragment is added only on first creation. After recreation the fragment
                    // manager restores the fragments it had.
                    if (bundle == null) {
                        // Reuses a fragment already in the container, otherwise starts with the
                        // theme list.
                        Fragment fragment = getSupportFragmentManager().findFragmentById(2131362540);
                        if (fragment == null) {
                            fragment = new DailyPositiveThemesFragment();
                        }
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(2131362540, fragment, null);
                        transaction.setReorderingAllowed(true);
                        // Allowing state loss lets the commit go through even after state was
                        // saved, though the change is then not kept in saved state.
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkNotNullParameter("menu", menu);
        getMenuInflater().inflate(2131623940, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter("item", menuItem);
        // Only this one item id is handled here. Every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Inside the font panel this returns to the theme list. Anywhere else it closes the
        // activity.
        if (getSupportFragmentManager().findFragmentByTag("SetFontFragment") != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(2131362540, new DailyPositiveThemesFragment(), null);
            transaction.commitAllowingStateLoss();
        } else {
            finish();
        }
        return true;
    }
}
