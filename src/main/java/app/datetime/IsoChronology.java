/*
 * Wraps epoch milliseconds paired with DefaultChronology's shared instance, or uses the superclass
 * defaults.
 */
package app.datetime;

import app.datetime.base.MillisDateTime;
import app.datetime.chrono.DefaultChronology;

public final class IsoChronology extends MillisDateTime {
    public IsoChronology() {}

    public IsoChronology(long ms) {
        super(ms, DefaultChronology.getInstance());
    }
}
