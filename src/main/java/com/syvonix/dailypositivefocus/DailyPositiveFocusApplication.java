package com.syvonix.dailypositivefocus;

import app.mainui.AdsInitListener;
import app.mainui.AppComponent;
import app.mainui.StartupTask;

import app.database.AppDatabase;

import app.settings.AppUtils;

import coroutines.IoDispatcher;
import coroutines.CoroutineScopeHolder;
import coroutines.DefaultDispatcher;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineJob;
import coroutines.DeferredResult;

import dispatchers.UnconfinedDispatcher;

import scopes.CoroutineScopes;

import intents.ChallengeIntents;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.google.android.gms.ads.MobileAds;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import theme.ThemeModeHelper;

import java.io.File;
import java.util.HashSet;

import components.GeneratedComponentOwner;

import multidex.MultiDex;

import coroutinecontext.CoroutineElementKey;
import coroutinecontext.CoroutineContext;

import listeners.ListenerAdapter;

import logging.CrashReporter;

public final class DailyPositiveFocusApplication extends Application implements GeneratedComponentOwner {
    public static DailyPositiveFocusApplication instance;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ListenerAdapter(4, this));

    /**
     * Defaults to true.
     */
    public boolean active = true;
    public boolean injectionDone = false;

    public DailyPositiveFocusApplication() {
        instance = this;
    }

    /**
     * The injectionDone flag makes the component lookup happen only once. super.onCreate() still
     * runs on every call, so this must be called once from onCreate.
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
        HashSet installedApk = MultiDex.installedApk;
        Log.i("MultiDex", "Installing application");
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // A failed install is fatal here, because classes in secondary dex files could not
                // be loaded later.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    /**
     * Injection has to come first, because the steps after it use the component.
     */
    @Override // android.app.Application
    public final void onCreate() {
        inject();
        if (AppUtils.isAppDarkTheme(c.c())) {
            // Night mode is only changed when the dark theme is on. Theme index 3 selects mode 2
            // and any other index selects mode 1.
            if (AppUtils.getThemeIndex(this) == 3) {
                ThemeModeHelper.setDefaultNightMode(2);
            } else {
                ThemeModeHelper.setDefaultNightMode(1);
            }
        }
        MobileAds.initialize(this, new AdsInitListener(0));
        // The database file name and version 32 identify the stored data. Changing either one
        // makes the helper open a different file or run an upgrade.
        AppDatabase appDatabase = new AppDatabase(this, "DailyPositiveDBName8.db", null, 32);
        // The database is published to a static field before the startup coroutine launches, so
        // that coroutine can use it.
        d_2.a = appDatabase;
        try {
            CoroutineScopeHolder scopeJob = new CoroutineScopeHolder(null);
            UnconfinedDispatcher fallbackDispatcher = IoDispatcher.fallback;
            CoroutineContext scopeContext = ChallengeIntents.plus(scopeJob, CoroutineScopes.main);
            DefaultDispatcher dispatcher = IoDispatcher.instance;
            StartupTask startupTask = new StartupTask(this, null);
            // The dispatcher is merged with the main scope context and a fresh job.
            CoroutineContext combinedContext = CoroutineLauncher.combineContexts(scopeContext, dispatcher, true);
            UnconfinedDispatcher fallback = IoDispatcher.fallback;
            // Use the fallback dispatcher when the combined context has no interceptor of its own
            CoroutineContext launchContext = combinedContext != fallback && combinedContext.get(CoroutineElementKey.instance) == null ? combinedContext.plus(fallback) : combinedContext;
            DeferredResult coroutine = new CoroutineJob(launchContext, true, 1);
            coroutine.start(1, coroutine, startupTask);
        } catch (Exception unused) {
            CrashReporter.logException();
        }
    }
}
