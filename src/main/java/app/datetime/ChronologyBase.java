/*
 * Defines the contract for a calendar system: beyond its no-argument constructor, every member is
 * abstract. Implementations report a time zone and can return a version of themselves for another
 * zone or for UTC. They also expose paired accessors from milliseconds up to eras. Duration
 * accessors return the Joda library's DurationField, while field accessors return this package's
 * DateTimeField, so an implementation has to supply both kinds of object. Callers reach fields
 * only through these getters, since the class holds no state of its own.
 */
package app.datetime;

import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;

/** A calendar system: its time zone and the duration and date-time fields it is made of. */
public abstract class ChronologyBase {

    public ChronologyBase() {}

    public abstract DateTimeZone getZone();

    /**
     * Returns the abstract type, so an implementation may hand back itself, as ChronologyView
     * does, rather than a new instance.
     */
    public abstract ChronologyBase withZone(DateTimeZone zone);

    public abstract ChronologyBase withUtc();

    /**
     * The duration getters pair with the field getters that follow them, which share the same unit
     * of time.
     */
    public abstract DurationField getMillisDuration();

    public abstract DateTimeField getMillisOfSecondField();

    public abstract DateTimeField getMillisOfDayField();

    public abstract DurationField getSecondsDuration();

    public abstract DateTimeField getSecondOfMinuteField();

    public abstract DateTimeField getSecondOfDayField();

    public abstract DurationField getMinutesDuration();

    public abstract DateTimeField getMinuteOfHourField();

    public abstract DateTimeField getMinuteOfDayField();

    public abstract DurationField getHalfdaysDuration();

    public abstract DateTimeField getHourOfHalfdayField();

    public abstract DurationField getHoursDuration();

    public abstract DateTimeField getHourOfDayField();

    public abstract DurationField getDaysDuration();

    public abstract DateTimeField getDayOfWeekField();

    public abstract DateTimeField getDayOfMonthField();

    public abstract DateTimeField getDayOfYearField();

    public abstract DurationField getWeeksDuration();

    public abstract DateTimeField getWeekOfWeekyearField();

    public abstract DateTimeField getDayOfWeekOfMonthField();

    public abstract DateTimeField getAdditionalField();

    public abstract DurationField getMonthsDuration();

    public abstract DateTimeField getMonthOfYearField();

    public abstract DurationField getYearsDuration();

    public abstract DateTimeField getYearOfEraField();

    public abstract DateTimeField getYearOfCenturyField();

    public abstract DateTimeField getYearField();

    public abstract DurationField getWeekyearsDuration();

    public abstract DateTimeField getWeekyearField();

    public abstract DateTimeField getWeekyearOfCenturyField();

    public abstract DurationField getCenturiesDuration();

    public abstract DateTimeField getCenturyField();

    public abstract DurationField getEraDuration();

    public abstract DateTimeField getEraField();

    public abstract DateTimeField getHalfdayField();
}
