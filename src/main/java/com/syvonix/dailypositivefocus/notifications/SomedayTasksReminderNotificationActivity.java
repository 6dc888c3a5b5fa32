/*
 * Shows a screen whose theme follows the saved theme index, whose toolbar serves as the action
 * bar, and whose content comes from a navigation host fragment. onCreate sets the theme, inflates
 * and checks the layout, installs the toolbar, records the current time as the last app use, then
 * links the navigation controller to the action bar. The up arrow goes through
 * onSupportNavigateUp, which pops the navigation stack; when nothing handles it,
 * onOptionsItemSelected finishes the activity.
 */
package com.syvonix.dailypositivefocus.notifications;

import app.databinding.SomedayTasksReminderNotificationBinding;

import app.settings.AppUtils;

import app.themes.BackgroundImageActivity;

import runtime.Checks;

import com.syvonix.dailypositivefocus.R;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.d_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.navigation.ui.AppBarConfiguration;

import androidx.navigation.NavController;

import androidx.navigation.ui.NavigationUI;

import androidx.navigation.fragment.NavHostFragment;

public final class SomedayTasksReminderNotificationActivity extends BackgroundImageActivity {
    public SomedayTasksReminderNotificationBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        injectAndCreate(savedInstanceState);
        // 1. Set Theme FIRST
        int themeResId;
        // Index 1 and index 2 each select their own theme; any other value, including 0, falls
        // back to the default theme.
        switch (AppUtils.getThemeIndex(this)) {
            case 1:
                themeResId = 2132017765;
                break;
            case 2:
                themeResId = 2132017768;
                break;
            default:
                themeResId = 2132017759;
                break;
        }
        // The theme must be set before the layout is inflated, since inflated views resolve their
        // styles from the theme active at that moment.
        setTheme(themeResId);

        // 2. Inflate Layout
        View view = getLayoutInflater().inflate(2131558612, null, false);
        // Holds the ID of the view currently being checked, so the error below names the first
        // required view that is absent.
        int missingId = 2131361956;
        if ((AppBarLayout) d_2.e(view, 2131361956) != null) {
            missingId = 2131362712;
            MaterialToolbar toolbar = (MaterialToolbar) d_2.e(view, 2131362712);
            if (toolbar != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new SomedayTasksReminderNotificationBinding(root, toolbar);
                setContentView(root);
                SomedayTasksReminderNotificationBinding currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Installing the toolbar first is what makes getSupportActionBar below return a
                // bar backed by it.
                setSupportActionBar((MaterialToolbar) currentBinding.toolbar);

                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                }

                // Remember when the app was last used
                AppUtils.putLongPref(this, "APP_USED_LAST_TIME_3", System.currentTimeMillis());

                // 3. Navigation Setup
                NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
                // Built from the whole graph, so only the graph's start destination counts as top
                // level and shows no up arrow.
                AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
                NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
                return;
            }
        }
        // Reached only when the app bar or the toolbar is absent; the ID is turned into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkParameterIsNotNull("menu", menu);
        getMenuInflater().inflate(2131623940, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Checks.checkParameterIsNotNull("item", item);
        int itemId = item.getItemId();

        // 1. Handle the "Home" arrow click manually
        if (itemId == android.R.id.home) {
            // When neither the navigation stack nor the default up handling can go back, the
            // activity closes instead.
            if (!onSupportNavigateUp()) {
                finish();
            }
            return true;
        }

        // 2. Default: Let the system handle other custom menu items
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // navigateUp returns false at the start destination; the activity's default up handling is
        // then tried.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
