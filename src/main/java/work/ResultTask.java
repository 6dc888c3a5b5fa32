/*
 * A unit of work that returns one value of type T; compute may throw any Exception.
 */
package work;

/** Work whose result DispatchRunnable kind 9 reports to a ResultCallback. */
public interface ResultTask<T> {
    T compute() throws Exception;
}
