package com.syvonix.dailypositivefocus.ui.challenges;

import components.ViewModelComponentBuilder;
import core.BaseActivity;
import entrypoints.ActivityEntryPoint;
import entrypoints.WrappingViewModelFactory;
import extras.ComponentExtras;
import generated.GeneratedComponentOwner;
import lookup.Lookups;
import mainui.ActivityComponentImpl;
import mainui.ContextAvailableListener;
import providers.ViewModelProviderHelper;
import registry.ViewModelRegistry;
import app.settings.AppUtils;
import runtime.Checks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.x_2;
import androidx.lifecycle.V_2;

import com.bumptech.glide.h_2;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.c;
import dagger.hilt.android.internal.managers.e_2;

/**
 * Activity that hosts the challenge screens. It builds its dependency component lazily and wraps
 * the view model factory.
 */
public final class ChallengesMainActivity extends BaseActivity implements GeneratedComponentOwner {

    public h_2 activityComponent;
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile b_2 componentManager;
    public final Object lock;
    public boolean injected;

    public ChallengesMainActivity() {
        this.lock = new Object();
        this.injected = false;
        l(new ContextAvailableListener(this, 2));
    }

    /**
     * Double-checked locking creates the manager at most once, even under concurrent first calls.
     */
    public final b_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void inject(Bundle bundle) {
        // super.onCreate runs here, so onCreate below must not call it again.
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            b_2 manager = (b_2) this.getComponentManager().t;
            i_2 owner = manager.s;
            i_2 context = (i_2) manager.t;
            h_2 holder = ((e_2) new ViewModelProviderHelper(owner, new c(0, context)).get(e_2.class)).e;
            this.activityComponent = holder;
            // Extras are filled only when empty, so a value kept across recreation is not
            // overwritten.
            if ((ComponentExtras) holder.r == null) {
                holder.r = g();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().e();
    }

    @Override
    public final V_2 f() {
        V_2 factory = super.f();
        x_2 components = ((ActivityComponentImpl) (ActivityEntryPoint) Lookups.getEntryPoint(this, ActivityEntryPoint.class)).viewModelComponent();
        ViewModelComponentBuilder builder = (ViewModelComponentBuilder) components.s;
        ViewModelRegistry registry = (ViewModelRegistry) components.r;
        // The default factory is wrapped, so view models can come from the registry and builder
        // through the entry point.
        return new WrappingViewModelFactory(registry, factory, builder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection, including super.onCreate, must run before the theme and content view are set.
        this.inject(savedInstanceState);
        final int themeIndex = AppUtils.getThemeIndex(this);
        final int n2 = 2132017760;
        int n;
        // Theme indexes 0, 1 and 2 select their own styles. Any other index falls back to the same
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

        // The theme must be set before inflating, so the views pick up its attributes.
        this.setTheme(n);
        View rootView = this.getLayoutInflater().inflate(2131558451, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        this.setContentView((ConstraintLayout) rootView);

        // The time of last use is stored on every creation of this activity, including
        // recreations.
        AppUtils.putLongPref(this, "APP_USED_LAST_TIME_3", System.currentTimeMillis());

    }

    @Override
    public final boolean y() {
        // Navigation is handled as soon as the state holder reports unlocked. Otherwise the base
        // behaviour decides.
        return Lookups.getStateHolder(this).isUnlocked() || super.y();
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
        final h_2 activityComponent = this.activityComponent;
        if (activityComponent != null) {
            // The extras reference is cleared on destroy so the retained holder does not keep this
            // activity's data.
            activityComponent.r = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Checks.checkParameter("item", item);
        // 16908332 is the platform id for the home/up action. That item finishes the activity; all
        // others go to the base class.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        this.finish();
        return true;
    }
}
