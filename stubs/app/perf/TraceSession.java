// Stand-in for Firebase Performance's TransportManager (Firebase, not on Maven Central), under the
// name the code uses.
package app.perf;

import java.util.concurrent.Executor;

public final class TraceSession {
    /** Runs the reports off the posting thread. */
    public final Executor executor;

    public TraceSession(Executor executor) {
        this.executor = executor;
    }
}
