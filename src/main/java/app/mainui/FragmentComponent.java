/*
 * The per-fragment node that every fragment injector interface resolves to, so one class serves
 * all fragment types. The someday task info and someday sheet injections draw on the application's
 * AdvertisingManager. The view-model factory input is delegated to the activity component, so
 * fragments and activities share one way of building it.
 */
package app.mainui;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import settings.MoreAppsFragmentInjector;
import ui.ComponentHolderMarker;

/** The Hilt component of one fragment; the fragments' injectors are cast to it. */
public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, app.themes.ThemeDialogComponent_GeneratedInjector, themes.FragmentComponentEntryPoint,
        themelist.ThemesComponentEntryPoint, ComponentHolderMarker, MoreAppsFragmentInjector, settings.BatteryOptimizationFragmentInjector,
        journey.JourneyListFragment_GeneratedInjector, journey.JourneyInfoFragmentInjector,
        app.ui.common.AffirmationsFragmentInjector, app.ui.views.QuestionsFragmentInjector, questiontypes.FragmentEntryPoint,
        app.someday.ui.SomedayTaskInfoFragmentInjector, app.someday.ui.SomedayBottomSheetFragmentInjector,
        app.challenge.listeners.ChallengesFragmentInjector, app.challenge.listeners.ChallengeInfoFragmentInjector,
        app.challenge.listeners.ChallengeDialogFragmentInjector, app.challenge.listeners.ChallengeFragmentInjector,
        app.challenge.listeners.FragmentComponentEntryPoint, app.challenge.listeners.FragmentEntryPoint {
    public final ActivityComponent activityComponent;
    public final Fragment fragment;
    /** The application component, which holds the singletons. */
    public final AppComponent singletonComponent;

    public FragmentComponent(ActivityComponent activityComponent, Fragment fragment) {
        this.activityComponent = activityComponent;
        this.fragment = fragment;
        // Resolved once here through the activity and retained components, so every injection uses
        // the same application component and its memoised providers.
        this.singletonComponent = activityComponent.retainedComponent.appComponent;
    }

    /** The journal list has nothing to inject. */
    @Override
    public void injectJourneyListFragment(com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment journeyListFragment) {
    }

    @Override
    public void injectSomedayTaskInfoFragment(com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment fragment) {
        // The provider is memoised, so every task info fragment receives the same
        // AdvertisingManager, created by whichever injection asks first.
        fragment.advertisingManager = singletonComponent.advertisingManagerProvider.get();
    }

    /** The someday sheet resolves the advertising manager but keeps no reference to it. */
    @Override
    public void injectSomedayBottomSheetFragment(app.someday.ui.SomedayBottomSheetFragment fragment) {
        // Calling get() still creates the manager if nothing has yet, so opening this sheet first
        // brings it into existence.
        singletonComponent.advertisingManagerProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, and each call yields a new factory input.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
