/*
 * Single-method interface; callers get the value through get only when they need it.
 */
package inject;

/** Supplies a value on request. */
public interface ValueProvider {
    Object get();
}
