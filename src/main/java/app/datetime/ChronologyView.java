/*
 * Provides a chronology that ignores zones: withUtc and withZone return the same instance, getZone
 * returns null, and toString returns the class name.
 */
package app.datetime;

import app.datetime.chrono.AbstractChronology;

import org.joda.time.DateTimeZone;

public final class ChronologyView extends AbstractChronology {
    @Override
    public final String toString() {
        return ChronologyView.class.getName();
    }

    @Override
    public final ChronologyBase withUtc() {
        return this;
    }

    @Override
    public final ChronologyBase withZone(DateTimeZone zone) {
        return this;
    }

    @Override
    public final DateTimeZone getZone() {
        return null;
    }
}
