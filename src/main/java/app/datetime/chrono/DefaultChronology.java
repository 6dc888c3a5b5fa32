/*
 * Holds one ChronologyView, created when the class is first loaded, and returns that same instance
 * from every getInstance call.
 */
package app.datetime.chrono;

import app.datetime.ChronologyBase;
import app.datetime.ChronologyView;

/** The chronology used where none is given. */
public final class DefaultChronology {
    private static final ChronologyBase INSTANCE = new ChronologyView();

    private DefaultChronology() {
    }

    public static ChronologyBase getInstance() {
        return INSTANCE;
    }
}
