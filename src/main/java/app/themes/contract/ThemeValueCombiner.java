package app.themes.contract;

/**
 * Combines two untyped values into one result.
 */
public interface ThemeValueCombiner extends functions.BaseFunction {
    Object combine(Object a, Object b);
}
