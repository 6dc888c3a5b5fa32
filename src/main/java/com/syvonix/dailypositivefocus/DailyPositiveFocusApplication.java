/*
 * Builds the injection component, applies the saved night mode, starts the mobile ads SDK, opens
 * the app database and launches a startup coroutine. The constructor publishes the instance in a
 * static field, so it exists before attachBaseContext and onCreate run. onCreate delegates first
 * to inject, which asks the component manager for its component once and then runs the framework's
 * own onCreate.
 */
package com.syvonix.dailypositivefocus;

import app.mainui.AdsInitListener;
import app.mainui.AppComponent;
import app.mainui.StartupTask;

import app.database.AppDatabase;

import app.settings.AppUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.google.android.gms.ads.MobileAds;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import components.GeneratedComponentOwner;

import logging.CrashReporter;

public final class DailyPositiveFocusApplication extends Application implements GeneratedComponentOwner {
    public static DailyPositiveFocusApplication instance;
    /**
     * The supplier captures this application and is only invoked when the manager first needs to
     * build the component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new AppComponent(this));

    public boolean active = true;
    public boolean injectionDone = false;

    public DailyPositiveFocusApplication() {
        instance = this;
    }

    /**
     * Calling generatedComponent makes the manager build the component on first use; getClass just
     * discards the result. The injectionDone flag stops a second request, while super.onCreate
     * runs on every call.
     */
    public final void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((AppComponent) this.componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public final void onCreate() {
        inject();
        // A night mode is set only when the dark-theme check passes. Theme index 3 selects
        // MODE_NIGHT_YES (2) and any other index selects MODE_NIGHT_NO (1). Otherwise the default
        // mode is left as it is.
        if (AppUtils.isAppDarkTheme(c.c())) {
            if (AppUtils.getThemeIndex(this) == 3) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }
        MobileAds.initialize(this, new AdsInitListener(0));
        AppDatabase appDatabase = new AppDatabase(this, "DailyPositiveDBName8.db", null, 32);
        d_2.a = appDatabase;
        // The SupervisorJob keeps a failing child from cancelling the scope itself. A failure
        // while launching is reported and does not stop application startup.
        try {
            // Started in a scope of its own on the main thread, and run on the IO dispatcher.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())),
                    Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartupTask(this, null));
        } catch (Exception unused) {
            CrashReporter.logException();
        }
    }
}
