/*
 * The per-activity node of the hand-built Hilt graph. RetainedComponent creates it with the
 * activity, and it creates one FragmentComponent per fragment. It also supplies the view-model
 * factory input that fragments reuse through FragmentComponent. Fragments reach the application
 * component through its retainedComponent reference.
 */
package app.mainui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

/**
 * The Hilt component of one activity. No view model takes injected arguments, so the factory it
 * hands out creates every view model through the activity's default factory.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        app.themes.ThemeEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, app.challenge.listeners.ChallengeActivityInjector {
    public final RetainedComponent retainedComponent;
    public final Activity activity;

    public ActivityComponent(RetainedComponent retainedComponent, Activity activity) {
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder. fragment() must run before build(); otherwise the
        // component is built with a null fragment.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(ActivityComponent.this, fragment);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory input on every call from an empty key set and a new
        // ViewModelComponent.Builder, so no Hilt-keyed view model is matched.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                Collections.<String>emptySet(), new ViewModelComponent.Builder());
    }
}
