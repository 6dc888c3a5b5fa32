/*
 * One shared instance, made when the class loads, that wraps a single java.util.Random handed out
 * by getImpl.
 */
package random;

import java.util.Random;

/** The shared default random source (Kotlin's Random.Default) under the names the callers use. */
public final class RandomSource {
    public static final RandomSource random = new RandomSource();
    private final Random impl = new Random();

    public final Random getImpl() {
        return impl;
    }
}
