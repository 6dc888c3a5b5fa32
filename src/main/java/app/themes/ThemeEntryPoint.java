/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.themes;

public interface ThemeEntryPoint {
}
