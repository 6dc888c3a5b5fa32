package app.themes.contract;

/**
 * Yields one value on request; the caller casts the result.
 */
public interface ThemeValueProvider extends functions.BaseFunction, kotlin.jvm.functions.Function0 {
    /**
     * Returns Object, so callers must cast it to the type they expect.
     */
    Object provideValue();

    /** Kotlin's invoke, so the provider can be passed where a () -> T is expected. */
    @Override
    default Object invoke() {
        return provideValue();
    }
}
