package app.ui.common;

/**
 * Hilt's injector of the affirmations screen; the screen has nothing to inject.
 */
public interface AffirmationsFragmentInjector {
}
