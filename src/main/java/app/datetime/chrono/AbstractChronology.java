/*
 * Base for chronologies that support only some fields. Each field or duration getter returns null
 * until a subclass overrides it. Callers must check for null before using a field, and a subclass
 * must override every getter its own computations rely on.
 */
package app.datetime.chrono;

import app.datetime.ChronologyBase;
import app.datetime.DateTimeField;

import org.joda.time.DurationField;

/** A chronology that supports none of the fields: every field getter gives null. */
public abstract class AbstractChronology extends ChronologyBase {
    /**
     * Duration getters return org.joda.time's DurationField, while field getters return this
     * package's DateTimeField, so an override must keep that split.
     */
    @Override
    public DurationField getMillisDuration() {
        return null;
    }

    @Override
    public DateTimeField getMillisOfSecondField() {
        return null;
    }

    @Override
    public DateTimeField getMillisOfDayField() {
        return null;
    }

    @Override
    public DurationField getSecondsDuration() {
        return null;
    }

    @Override
    public DateTimeField getSecondOfMinuteField() {
        return null;
    }

    @Override
    public DateTimeField getSecondOfDayField() {
        return null;
    }

    @Override
    public DurationField getMinutesDuration() {
        return null;
    }

    @Override
    public DateTimeField getMinuteOfHourField() {
        return null;
    }

    @Override
    public DateTimeField getMinuteOfDayField() {
        return null;
    }

    @Override
    public DurationField getHalfdaysDuration() {
        return null;
    }

    @Override
    public DateTimeField getHourOfHalfdayField() {
        return null;
    }

    @Override
    public DurationField getHoursDuration() {
        return null;
    }

    /**
     * The getters are not derived from one another here, so overriding this one leaves
     * getHoursDuration and getHourOfHalfdayField still null.
     */
    @Override
    public DateTimeField getHourOfDayField() {
        return null;
    }

    @Override
    public DurationField getDaysDuration() {
        return null;
    }

    @Override
    public DateTimeField getDayOfWeekField() {
        return null;
    }

    @Override
    public DateTimeField getDayOfMonthField() {
        return null;
    }

    @Override
    public DateTimeField getDayOfYearField() {
        return null;
    }

    @Override
    public DurationField getWeeksDuration() {
        return null;
    }

    @Override
    public DateTimeField getWeekOfWeekyearField() {
        return null;
    }

    @Override
    public DateTimeField getDayOfWeekOfMonthField() {
        return null;
    }

    /**
     * The additional field follows the same null default as the named fields.
     */
    @Override
    public DateTimeField getAdditionalField() {
        return null;
    }

    @Override
    public DurationField getMonthsDuration() {
        return null;
    }

    @Override
    public DateTimeField getMonthOfYearField() {
        return null;
    }

    @Override
    public DurationField getYearsDuration() {
        return null;
    }

    @Override
    public DateTimeField getYearOfEraField() {
        return null;
    }

    @Override
    public DateTimeField getYearOfCenturyField() {
        return null;
    }

    @Override
    public DateTimeField getYearField() {
        return null;
    }

    @Override
    public DurationField getWeekyearsDuration() {
        return null;
    }

    @Override
    public DateTimeField getWeekyearField() {
        return null;
    }

    @Override
    public DateTimeField getWeekyearOfCenturyField() {
        return null;
    }

    @Override
    public DurationField getCenturiesDuration() {
        return null;
    }

    @Override
    public DateTimeField getCenturyField() {
        return null;
    }

    /**
     * The era and halfday getters are null as well, so a subclass that does not override them
     * leaves them unsupported.
     */
    @Override
    public DurationField getEraDuration() {
        return null;
    }

    @Override
    public DateTimeField getEraField() {
        return null;
    }

    @Override
    public DateTimeField getHalfdayField() {
        return null;
    }
}
