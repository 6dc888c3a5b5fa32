package app.themes.contract;

/**
 * Maps a single input value to an output, both untyped.
 */
public interface ThemeValueMapper extends functions.BaseFunction, kotlin.jvm.functions.Function1 {
    Object transform(Object input);

    /** Kotlin's invoke, so the mapper can be passed where a (T) -> R is expected. */
    @Override
    default Object invoke(Object input) {
        return transform(input);
    }
}
