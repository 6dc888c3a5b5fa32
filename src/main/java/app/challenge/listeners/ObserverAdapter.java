/*
 * Lets a ThemeValueMapper, such as DismissHandler, be registered as a LiveData observer.
 */
package app.challenge.listeners;

import androidx.lifecycle.Observer;

import app.themes.contract.ThemeValueMapper;

/** Passes each value of an observed LiveData to a handler. */
public final class ObserverAdapter implements Observer {
    public final ThemeValueMapper handler;
    /** Which screen registered it (0 the challenge setup sheet, 1 the review prompt). */
    public final int kind;

    public ObserverAdapter(ThemeValueMapper handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The handler's result is discarded, so only its side effects count.
        handler.transform(value);
    }
}
