package app.ui.views;

/**
 * Hilt's injector of the questions screen; the screen has nothing to inject.
 */
public interface QuestionsFragmentInjector {
}
