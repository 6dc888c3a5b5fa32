/*
 * Activity that shows either the privacy policy or the terms and conditions page in a WebView,
 * themed from the saved theme index. onCreate inflates the layout and checks that the app bar,
 * toolbar and web view are present. It then installs the toolbar as the action bar with the up
 * arrow shown, and picks both title and page from one boolean intent extra. The menu item with id
 * 16908332 finishes the activity.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositivefocus.R;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.AppUtils;

import androidx.appcompat.app.ActionBar;

import runtime.Checks;

public final class TermsAndPrivacyWebActivity extends AppCompatActivity {
    /**
     * Set in onCreate; its field r is used as the toolbar and s_3 as the web view.
     */
    public g1_2 binding;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkNotNullParameter("menu", menu);
        getMenuInflater().inflate(2131623940, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter("item", menuItem);
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int themeIndex = AppUtils.getThemeIndex(this);
        // Theme index 1 and 2 each get their own theme, while 0 and any other value share the
        // default; for example, index 5 fails all three tests and falls through to 2132017759.
        setTheme(themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? 2132017759 : 2132017768 : 2132017765 : 2132017759);
        View inflate = getLayoutInflater().inflate(2131558616, (ViewGroup) null, false);
        int i = R.id.app_bar;
        // Each required view is checked in turn; when one comes back null, i is left holding that
        // view's id and control drops to the exception at the end, so a layout without the toolbar
        // reports R.id.toolbar.
        if (((AppBarLayout) d_2.e(inflate, R.id.app_bar)) != null) {
            MaterialToolbar materialToolbar = (MaterialToolbar) d_2.e(inflate, R.id.toolbar);
            if (materialToolbar != null) {
                WebView webView = (WebView) d_2.e(inflate, R.id.web);
                if (webView != null) {
                    binding = new g1_2((LinearLayout) inflate, materialToolbar, webView, 11);
                    setContentView(inflate);
                    setSupportActionBar((MaterialToolbar) binding.r);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    // An absent extra and false both mean terms and conditions; only an explicit
                    // true selects the privacy policy, and the same flag drives both the title and
                    // the URL below.
                    boolean b = getIntent().hasExtra("EXTRA_PRIVACY_POLICY") ? getIntent().getBooleanExtra("EXTRA_PRIVACY_POLICY", false) : false;
                    if (b) {
                        ActionBar actionBar2 = getSupportActionBar();
                        if (actionBar2 != null) {
                            actionBar2.setTitle(2131952758);
                        }
                    } else {
                        ActionBar actionBar3 = getSupportActionBar();
                        if (actionBar3 != null) {
                            actionBar3.setTitle(2131952854);
                        }
                    }
                    ((WebView) binding.s_3).setScrollBarStyle(0);
                    // Both branches return, so a successful setup never reaches the missing-view
                    // exception.
                    if (b) {
                        ((WebView) binding.s_3).loadUrl("https://www.publisher.example/index.php/privacy-policy/");
                        return;
                    }
                    ((WebView) binding.s_3).loadUrl("https://www.publisher.example/index.php/terms-and-conditions/");
                    return;
                }
                i = R.id.web;
            } else {
                i = R.id.toolbar;
            }
        }
        // Reached only when a required view was null; the message names the resource of the id
        // left in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
