package app.someday.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import app.settings.AppUtils;

import base.BaseFragment;

import data.AppRepository;
import di.FragmentComponent;
import injection.ComponentManagerHolder;

public abstract class HiltBottomSheetBase extends BaseFragment implements ComponentManagerHolder {
    public dagger.hilt.android.internal.managers.i_2 componentManager;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public final Object generatedComponentLock = new Object();
    public boolean injected = false;

    @Override
    public final void D(Activity activity) {
        // Same attach check as the context overload below; the two entry points must stay in step.
        V = true;
        dagger.hilt.android.internal.managers.i_2 contextWrapper = this.componentManager;
        AppUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Injection happens only on the first attach, whichever overload is called first.
        if (!this.injected) {
            this.injected = true;
            SomedayBottomSheetFragmentInjector injector = (SomedayBottomSheetFragmentInjector) generatedComponent();
            SomedayBottomSheetFragment fragment = (SomedayBottomSheetFragment) this;
            // The dependency is resolved, but this fragment keeps no reference to it.
            AppRepository repository = (AppRepository) ((FragmentComponent) injector).singletonComponent.repositoryProvider.get();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Both attach paths hold the same injection block, so a change to one must be made to
            // the other.
            SomedayBottomSheetFragmentInjector injector = (SomedayBottomSheetFragmentInjector) generatedComponent();
            SomedayBottomSheetFragment fragment = (SomedayBottomSheetFragment) this;
            // The dependency is resolved, but this fragment keeps no reference to it.
            AppRepository repository = (AppRepository) ((FragmentComponent) injector).singletonComponent.repositoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater L = super.L(bundle);
        return L.cloneInContext(new dagger.hilt.android.internal.managers.i_2(L, this));
    }

    @Override
    public final Object generatedComponent() {
        Object objLock;
        // Double-checked locking on a volatile field, so the component is created exactly once
        // even under concurrent access.
        if (this.generatedComponent == null) {
            objLock = this.generatedComponentLock;
            synchronized (objLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.generatedComponent.e();
    }

    @Override
    public final V_2 f() {
        return com.bumptech.glide.d_2.l(this, super.f());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.i_2(super.p(), this);
            // Reads the setting from the base context that was present at the first call, not from
            // any later one.
            this.disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.p());
        }
    }

    @Override
    public final Context p() {
        // While detached this returns null unless the fix is disabled.
        if (super.p() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
