/*
 * Starts with a shared provider that always yields null; delegate is public and mutable so the
 * real provider can replace it, and handler is kept for that handover.
 */
package app.tasks;

import inject.ValueProvider;

/**
 * A provider whose real provider arrives later: until then delegate is EMPTY_PROVIDER and handler
 * waits to be told about the real one (DispatchRunnable kind 0 hands it over once).
 */
public final class DeferredProvider {
    public static final ValueProvider EMPTY_PROVIDER = () -> null;

    public ValueProvider delegate = EMPTY_PROVIDER;
    public Handler handler;

    public DeferredProvider(Handler handler) {
        this.handler = handler;
    }

    /** Called with the real provider once it is known. */
    public interface Handler {
        void handle(ValueProvider provider);
    }
}
