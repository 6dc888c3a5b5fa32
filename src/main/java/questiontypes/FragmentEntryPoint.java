package questiontypes;

/**
 * Hilt's injector of the question type screen; the screen has nothing to inject.
 */
public interface FragmentEntryPoint {
}
