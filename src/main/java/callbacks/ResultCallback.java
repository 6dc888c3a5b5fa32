/*
 * A generic two-outcome callback: onSuccess receives the result of type T and onFailure the error.
 */
package callbacks;

/** Receives the outcome of a ResultTask. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
