package app.themes.contract;

/**
 * Maps a single input value to an output, both untyped.
 */
public interface ThemeValueMapper extends functions.BaseFunction {
    Object transform(Object input);
}
