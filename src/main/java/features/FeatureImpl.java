// Stands for androidx.webkit's ApiFeature, a library internal merged into the app.
package features;

import java.util.HashSet;
import java.util.Set;

/** No WebView feature is declared in the app, so allFeatures stays empty. */
public final class FeatureImpl implements Feature {
    /**
     * Each constructor adds the new instance; without an equals override, equality is identity, so
     * the set keeps every instance.
     */
    public static final Set<Feature> allFeatures = new HashSet<>();
    public final String name;

    public FeatureImpl(String name) {
        this.name = name;
        allFeatures.add(this);
    }

    /**
     * Both flags are false for every instance, so callers see each feature as neither active nor
     * forced.
     */
    public boolean isActive() {
        return false;
    }

    public boolean isForced() {
        return false;
    }
}
