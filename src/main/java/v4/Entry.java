/*
 * Gives read-only access to a key and its value; no setters are declared.
 */
package v4;

/** One key-value pair. */
public interface Entry<K, V> {
    K getKey();

    V getValue();
}
