/*
 * Declares the one method Hilt's fragment component uses to inject a SomedayBottomSheetFragment.
 */
package app.someday.ui;

/** Hilt's injector for SomedayBottomSheetFragment; the fragment component implements it. */
public interface SomedayBottomSheetFragmentInjector {
    void injectSomedayBottomSheetFragment(SomedayBottomSheetFragment somedayBottomSheetFragment);
}
