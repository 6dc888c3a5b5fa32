package app.themes.contract;

/**
 * Combines two untyped values into one result.
 */
public interface ThemeValueCombiner extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object combine(Object a, Object b);

    /** Kotlin's invoke, so the combiner can be passed where a (A, B) -> R is expected. */
    @Override
    default Object invoke(Object a, Object b) {
        return combine(a, b);
    }
}
