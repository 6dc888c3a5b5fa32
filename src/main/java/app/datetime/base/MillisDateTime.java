/*
 * A fixed value: both fields are final and set only by the constructors.
 */
package app.datetime.base;

import app.datetime.ChronologyBase;
import app.datetime.chrono.DefaultChronology;

/** An instant in epoch milliseconds with the chronology it is read in. */
public class MillisDateTime {
    public final long millis;
    public final ChronologyBase chronology;

    public MillisDateTime() {
        // Reads the clock once at creation, so the value does not advance afterwards. It uses
        // DefaultChronology's shared instance.
        this(System.currentTimeMillis(), DefaultChronology.getInstance());
    }

    public MillisDateTime(long millis, ChronologyBase chronology) {
        this.millis = millis;
        this.chronology = chronology;
    }
}
