/*
 * Process-wide shared state: a lock object, a weakly keyed map from CacheKey to int-keyed entries,
 * and a per-thread TypedValue.
 */
package app.rescompat

import android.util.SparseArray
import android.util.TypedValue
import java.util.WeakHashMap

object ColorStateListCache {
    val lock = Any()
    val cache = WeakHashMap<CacheKey, SparseArray<CacheEntry>>(0)
    val typedValue = ThreadLocal<TypedValue>()
}
