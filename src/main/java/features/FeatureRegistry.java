// Stands for androidx.webkit's WebViewFeatureInternal statics, a library internal merged into the app.
package features;

/**
 * Static holder of one shared Features instance; the private constructor prevents instances.
 */
public final class FeatureRegistry {
    public static final Features features = new Features();

    private FeatureRegistry() {
    }
}
