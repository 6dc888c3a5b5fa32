/*
 * Holds one process-wide map with weakly held keys, so entries vanish once their keys are
 * collected.
 */
package views;

import java.util.WeakHashMap;

// Stand-in for androidx.core's ViewCompat view-property-animator map, whose static read R8 left in place.
public final class ViewTags {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewTags() {
    }
}
