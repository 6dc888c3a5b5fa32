package app.themes.contract;

/**
 * Yields one value on request; the caller casts the result.
 */
public interface ThemeValueProvider extends functions.BaseFunction {
    /**
     * Returns Object, so callers must cast it to the type they expect.
     */
    Object provideValue();
}
