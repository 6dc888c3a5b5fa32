/*
 * values stays null until assigned, and the hash set keeps each pending provider only once.
 */
package app.tasks;

import java.util.HashSet;
import java.util.Set;

import inject.ValueProvider;

/** A set filled from providers: they wait in pendingProviders until values is created. */
public final class LazyProviderSet {
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
    public Set<Object> values;
}
