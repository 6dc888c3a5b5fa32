// Stand-in for Firebase Performance's trace report task (Firebase, not on Maven Central), under the
// name the code uses. There is no transport here, so the metric is not sent.
package app.tasks;

import app.perf.TraceSession;
import app.perfmodel.TraceMetric;
import app.perfmodel.TraceSessionType;

public final class TraceReportTask implements Runnable {
    public final TraceSession session;
    public final TraceMetric metric;
    public final TraceSessionType sessionType;
    public final int mode;

    public TraceReportTask(TraceSession session, TraceMetric metric, TraceSessionType sessionType, int mode) {
        this.session = session;
        this.metric = metric;
        this.sessionType = sessionType;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
