package app.themes;

/**
 * Hilt injector of ThemeDialogFragment. The dialog injects nothing, so it only checks that its
 * fragment component implements this.
 */
public interface ThemeDialogComponent_GeneratedInjector {
}
