package app.datetime;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;

/** A single field of a date-time, such as a day or an hour, read from and set on epoch milliseconds. */
public abstract class DateTimeField {

    public abstract int get(long millis);

    /**
     * The int overloads format a field value and the long overloads format an instant. A long
     * argument selects the instant form.
     */
    public abstract String getAsText(int fieldValue, Locale locale);

    public abstract String getAsShortText(int fieldValue, Locale locale);

    public abstract String getAsText(long millis, Locale locale);

    public abstract String getAsShortText(long millis, Locale locale);

    /**
     * add and set return new epoch milliseconds. The caller must use the return value.
     */
    public abstract long add(long millis, int value);

    public abstract long set(long millis, int value);

    public abstract long set(long millis, String text, Locale locale);

    /** Sets the value without extra handling; by default the same as {@link #set(long, int)}. */
    public long setLenient(long instant, int value) {
        return set(instant, value);
    }

    public abstract DateTimeFieldType getType();

    public abstract boolean isSupported();

    public abstract boolean isLenient();

    public abstract int getMinimumValue();

    public abstract int getMaximumValue();

    /** By default the maximum does not depend on the instant. */
    public int getMaximumValueAt(long instant) {
        return getMaximumValue();
    }

    /**
     * By default the value being set is ignored and only the instant-dependent maximum applies.
     */
    public int getMaximumValueForSet(long instant, int value) {
        return getMaximumValueAt(instant);
    }

    public abstract int getMaximumTextLength(Locale locale);

    public abstract DurationField getDurationField();

    public abstract DurationField getRangeDurationField();

    public abstract DurationField getLeapDurationField();

    public abstract boolean isLeapYear(long instant);

    public abstract long roundCeiling(long instant);

    public abstract long roundFloor(long instant);
}
