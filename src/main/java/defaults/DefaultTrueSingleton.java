/*
 * Zero-argument Kotlin lambda whose invoke always returns Boolean.TRUE, shared through one static
 * instance.
 */
package defaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda singleton that returns true; SingletonKey uses it for every kind but 0.
 */
public final class DefaultTrueSingleton extends Lambda implements Function0 {
    /**
     * Arity 0 matches Function0; callers share this one instance instead of building new lambdas.
     */
    public static final DefaultTrueSingleton INSTANCE = new DefaultTrueSingleton(0);

    public DefaultTrueSingleton(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
