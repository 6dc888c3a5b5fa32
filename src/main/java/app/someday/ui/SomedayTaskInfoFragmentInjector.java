/*
 * Declares the single method through which Hilt injects SomedayTaskInfoFragment, a class imported
 * from another package.
 */
package app.someday.ui;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

/** Hilt's injector for the task screen; the fragment component implements it. */
public interface SomedayTaskInfoFragmentInjector {
    void injectSomedayTaskInfoFragment(SomedayTaskInfoFragment somedayTaskInfoFragment);
}
