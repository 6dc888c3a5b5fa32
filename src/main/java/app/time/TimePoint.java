/*
 * One immutable epoch-millisecond count, turned into a Date only when formatted.
 */
package app.time;

/** An instant in epoch milliseconds, in the device's time zone, for DatePatterns to format. */
public final class TimePoint {
    public final long millis;

    public TimePoint(long millis) {
        this.millis = millis;
    }
}
