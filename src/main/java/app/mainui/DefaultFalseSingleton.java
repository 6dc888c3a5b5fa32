/*
 * Zero-argument Kotlin lambda that always answers Boolean.FALSE, shared through one static
 * instance built with arity 0 so callers never allocate their own.
 */
package app.mainui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda singleton that returns false.
 */
public final class DefaultFalseSingleton extends Lambda implements Function0 {

    public static final DefaultFalseSingleton INSTANCE = new DefaultFalseSingleton(0);

    public DefaultFalseSingleton(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
