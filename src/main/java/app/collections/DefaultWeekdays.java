/*
 * A list with no elements that every caller shares. size is always 0 and get always throws, and
 * AbstractList builds iteration, equality and hashing on those two methods.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared immutable empty list (no items, no days); every name below is the one instance. */
public final class DefaultWeekdays extends AbstractList<Object> implements RandomAccess, Serializable {
    /**
     * The constructor is private, so these three names all hold this one object.
     */
    public static final DefaultWeekdays EMPTY = new DefaultWeekdays();
    public static final DefaultWeekdays INSTANCE = EMPTY;
    public static final DefaultWeekdays defaults = EMPTY;

    private DefaultWeekdays() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
