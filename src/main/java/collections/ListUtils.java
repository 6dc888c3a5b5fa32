/*
 * Static helpers whose list results are always new ArrayLists, never views of their input, so
 * callers may change them freely.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/** Kotlin collection helpers under the names the decompiled callers use. */
public final class ListUtils {
    private ListUtils() {
    }

    /** joinToString(separator, prefix, postfix); the last argument is the Kotlin default-argument mask. */
    public static String join(Iterable items, String separator, String prefix, String postfix, Object transform, int defaultsMask) {
        // Example: items [a, b, c] with separator ", ", prefix "[" and postfix "]" give "[a, b,
        // c]". No items give just prefix plus postfix, and a null prefix or postfix counts as
        // empty.
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    /** distinct(): the items in order, each once. */
    public static ArrayList unique(Iterable items) {
        // LinkedHashSet keeps first-insertion order and drops later equal items; for example, [b,
        // a, b] gives [b, a].
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return new ArrayList(set);
    }

    public static ArrayList copyOf(List items) {
        return new ArrayList(items);
    }

    /** A copy of a (sub)list, so later changes to the source do not show in it. */
    public static List copyRange(List items) {
        return new ArrayList(items);
    }

    /** The first count items (all of them when there are fewer), as a new list. */
    public static List takeFirstN(int count, List items) {
        // count is clamped to the range 0 to size: count 5 on 3 items takes all 3, and a negative
        // count takes none. The subList is copied, so the result does not depend on the source.
        return new ArrayList(items.subList(0, Math.max(0, Math.min(count, items.size()))));
    }
}
