/*
 * Sets up a themed screen with a toolbar and an embedded navigation host, then watches the host's
 * first back-stack entry. When that entry stops and only the graph or nothing remains current, the
 * activity reports RESULT_OK and finishes, so leaving the fragment also leaves the screen.
 */
package app.someday.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.settings.AppUtils;
import app.themes.BackgroundImageActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositivefocus.R;

/**
 * The screen that creates a someday task (started for result 1201 from the task list). It hosts
 * ModifySomedayTaskFragment as the only destination of its navigation graph, and closes once that
 * fragment has left it, by saving or discarding.
 */
public final class SomedayCreateActivity extends BackgroundImageActivity {
    /** The category to preselect; empty for none. */
    public static final String CATEGORY_ID_EXTRA = "CATEGORY_ID_EXTRA";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        injectAndCreate(savedInstanceState);
        // The same index rule as the fragment's own style: 1 dark, 2 dynamic, anything else light.
        int themeIndex = AppUtils.getThemeIndex(this);
        // setTheme comes before setContentView so the inflated layout and toolbar take the chosen
        // style.
        setTheme(themeIndex == 1 ? R.style.AppTheme_ModifyActivityDark
                : themeIndex == 2 ? R.style.AppTheme_ModifyActivityDynamic : R.style.AppTheme_ModifyActivity);
        setContentView(R.layout.activity_someday_create);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow is enabled only when setSupportActionBar produced an action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment leaves by popping the graph's only destination, which FragmentNavigator does
        // not remove (it keeps the initial fragment); the popped entry still stops.
        NavController navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The entry captured here is the one shown at creation; if there is none yet, no observer
        // is added and this path never closes the screen.
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        if (entry != null) {
            entry.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // When it stops, only the graph's own entry (popped next) or nothing is left.
                NavBackStackEntry current = navController.getCurrentBackStackEntry();
                // ON_STOP alone is not enough, because pressing Home also stops the entry while it
                // is still current; checking that only the graph or nothing is current tells a pop
                // apart from going to the background. isFinishing prevents a second finish.
                if (event == Lifecycle.Event.ON_STOP && !isFinishing()
                        && (current == null || current.getDestination() instanceof NavGraph)) {
                    // The result is OK for both saving and discarding, since the observer cannot
                    // tell them apart.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /** The task screen shows its save and help items from this menu. */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_activity_default, menu);
        return true;
    }
}
