package app.someday.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import app.settings.AppUtils;

import base.BaseTaskFragment;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import data.AppRepository;
import di.FragmentComponent;
import injection.ComponentManagerHolder;

public abstract class HiltFragmentBase extends BaseTaskFragment implements ComponentManagerHolder {
    public dagger.hilt.android.internal.managers.i_2 componentManager;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public final Object generatedComponentLock = new Object();
    public boolean injected = false;

    /**
     * Rejects a second attach with a different activity, because the cached context wrapper is
     * bound to the first one.
     */
    @Override
    public final void D(Activity activity) {
        V = true;
        dagger.hilt.android.internal.managers.i_2 contextWrapper = this.componentManager;
        AppUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater L = super.L(bundle);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // component.
        return L.cloneInContext(new dagger.hilt.android.internal.managers.i_2(L, this));
    }

    @Override
    public final Object generatedComponent() {
        Object objLock;
        // Double-checked locking; the field is volatile so a component built under the lock is
        // seen fully by other threads.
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

    @Override
    public final Context p() {
        // Returns null while detached unless the fix is disabled, in which case the wrapper stays
        // usable after detach.
        if (super.p() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * Built once from the first available base context; later calls keep that same wrapper.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.i_2(super.p(), this);
            this.disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.p());
        }
    }

    /**
     * The flag guards against a second injection when both attach overloads run.
     */
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // The cast to SomedayTaskInfoFragment means only that subclass may extend this base.
            SomedayTaskInfoFragmentInjector injector = (SomedayTaskInfoFragmentInjector) generatedComponent();
            ((SomedayTaskInfoFragment) this).repository = (AppRepository) ((FragmentComponent) injector).singletonComponent.repositoryProvider.get();
        }
    }
}
