/*
 * Adds no members of its own; it only extends functions.BaseFunction.
 */
package app.themes.contract;

public interface ThemeObservable extends functions.BaseFunction {}
