/*
 * Source of the current time in milliseconds, as an interface.
 */
package clock;

public interface Clock {
  long currentTimeMillis();
}
