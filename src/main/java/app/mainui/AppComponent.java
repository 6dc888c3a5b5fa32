/*
 * The root of the component chain, one per Application. It holds the memoised AdvertisingManager
 * provider and creates a RetainedComponent whenever Hilt asks for one. Each lower component keeps
 * a reference to its parent, so FragmentComponent reaches advertisingManagerProvider through the
 * activity, retained and app components in turn.
 */
package app.mainui;

import android.app.Application;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;

import java.util.Collections;

import javax.inject.Provider;

import ui.AdvertisingManager;
import java.util.Set;

/**
 * The application's Hilt component, written by hand: it builds the retained component of each
 * activity, which builds the activity component, which builds the fragment components.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Application application;
    /** The one AdvertisingManager of the app, made on first use. */
    public final Provider<AdvertisingManager> advertisingManagerProvider;

    public AppComponent(Application application) {
        this.application = application;
        // DoubleCheck.provider memoises the lambda: the first get() builds the manager with the
        // application, and later calls from any thread return that same object.
        this.advertisingManagerProvider = DoubleCheck.provider((Provider<AdvertisingManager>) () -> new AdvertisingManager(application));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored, because the retained component takes no saved state.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build makes a new RetainedComponent that shares this component's
                // singletons.
                return new RetainedComponent(AppComponent.this);
            }
        };
    }

    /** No flag is bound, so Hilt keeps its default. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
