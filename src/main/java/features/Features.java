// Stands for androidx.webkit's WebViewFeatureInternal feature list, a library internal merged into the app.
package features;

/**
 * Has no members; FeatureRegistry holds its single shared instance.
 */
public final class Features {
}
