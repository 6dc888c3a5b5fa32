/*
 * Field a holds the very map object in ViewTags.viewMap, not a copy.
 */
package Q;

import java.util.WeakHashMap;

import views.ViewTags;

// Stand-in for androidx.core's ViewCompat view-property-animator map under R8's name (the map views.ViewTags holds).
public final class U_2 {
    public static final WeakHashMap a = ViewTags.viewMap;

    private U_2() {
    }
}
