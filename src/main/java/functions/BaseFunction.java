package functions;

/**
 * Marker of the app's function-like contracts (app.themes.contract). Those that are called as Kotlin
 * functions also extend Kotlin's Function0/1/2 themselves.
 */
public interface BaseFunction {
}
