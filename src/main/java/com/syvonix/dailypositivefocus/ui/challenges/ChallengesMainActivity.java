/*
 * Hosts the challenges screens in an activity whose dependency component is created lazily and
 * shared under a lock. onCreate runs inject, which calls super.onCreate and sets up the
 * saved-state holder when the application owns a generated component. It then applies one of three
 * themes from settings, sets the content view and stores the launch time. The home item finishes
 * the activity, and onDestroy clears the holder.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import components.GeneratedComponentOwner;
import app.mainui.ContextAvailableListener;
import app.settings.AppUtils;
import runtime.Checks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ChallengesMainActivity extends AppCompatActivity implements GeneratedComponentOwner {

    public SavedStateHandleHolder activityComponent;
    /**
     * volatile so a thread that sees it non-null also sees a fully built ActivityComponentManager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public ChallengesMainActivity() {
        this.lock = new Object();
        this.injected = false;
        // The listener is registered in the constructor so it runs once a context is available,
        // before onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once built, and the locked
        // check makes sure only one manager is ever created.
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void inject(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentOwner, activityComponent stays null,
        // which onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.activityComponent = holder;
            // Extras are set only on an invalid holder, so an existing holder keeps its current
            // extras.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so it is still used as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.inject(savedInstanceState);
        final int themeIndex = AppUtils.getThemeIndex(this);
        final int n2 = 2132017760;
        int n;
        // Theme indexes 0, 1 and 2 pick their own style; any other value, such as 5, gets the same
        // style as 0.
        if (themeIndex != 0) {
            if (themeIndex != 1) {
                if (themeIndex != 2) {
                    n = n2;
                } else {
                    n = 2132017769;
                }
            } else {
                n = 2132017766;
            }
        } else {
            n = 2132017760;
        }

        this.setTheme(n);
        View rootView = this.getLayoutInflater().inflate(2131558451, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        this.setContentView((ConstraintLayout) rootView);

        // Written on every creation, including recreation after a configuration change.
        AppUtils.putLongPref(this, "APP_USED_LAST_TIME_3", System.currentTimeMillis());

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // There is no navigation graph here, so up is the base behaviour.
        return super.onSupportNavigateUp();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        Checks.checkParameter("menu", menu);
        this.getMenuInflater().inflate(2131623940, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder activityComponent = this.activityComponent;
        // Null when inject skipped the holder, so clearing is conditional.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Checks.checkParameter("item", item);
        // Any other item goes to the superclass; only this id finishes the activity and reports
        // the event as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        this.finish();
        return true;
    }
}
