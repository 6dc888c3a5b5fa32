// Stands for androidx.webkit's ConditionallySupportedFeature, a library internal merged into the app.
package features;

/**
 * Marker type with no methods; FeatureImpl implements it.
 */
public interface Feature {
}
