/*
 * Arrays.asList only wraps the array, so it is copied into an ArrayList. Later writes to the array
 * do not reach the list, and the list can grow.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Copies an array into a new mutable list; a null array gives an empty list. */
public final class ArrayListConverter {
    private ArrayListConverter() {
    }

    public static List toList(Object[] values) {
        return values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
    }
}
