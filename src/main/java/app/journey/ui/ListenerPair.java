package app.journey.ui;

import runtime.Lambda;

/**
 * Pairs a listener with a kind code passed to it at construction.
 */
public final class ListenerPair {
    public final int kind;
    public final Lambda listener;

    public ListenerPair(Lambda lambda, int i2) {
        this.kind = i2;
        this.listener = lambda;
    }
}
