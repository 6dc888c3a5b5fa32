/*
 * One method through which the component injects a JourneyListFragment instance.
 */
package journey;

import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;

/** Hilt's injector for the journal list; the fragment component implements it. */
public interface JourneyListFragment_GeneratedInjector {
    void injectJourneyListFragment(JourneyListFragment journeyListFragment);
}
