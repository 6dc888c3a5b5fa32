/*
 * It has one abstract method, so a Java or Kotlin lambda can implement it.
 */
package v4;

/** Takes key-value pairs one at a time. */
public interface Collector<K, V> {
    void collect(K key, V value);
}
