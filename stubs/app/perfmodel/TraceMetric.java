// Stand-in for Firebase Performance's TraceMetric message (Firebase, not on Maven Central), under the
// name the code uses.
package app.perfmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real protobuf message, this one is mutable: its fields are public and its lists
 * editable.
 */
public final class TraceMetric {
    public String name;
    public long startMicros;
    public long durationMicros;
    public final List<TraceMetric> subtraces = new ArrayList<>();
    public final List<PerfSessionInfo> perfSessions = new ArrayList<>();

    public static TraceBuilder newBuilder() {
        return new TraceBuilder();
    }

    public static void setSubtraces(TraceMetric metric, List<TraceMetric> subtraces) {
        metric.subtraces.clear();
        metric.subtraces.addAll(subtraces);
    }

    public static void addPerfSession(TraceMetric metric, PerfSessionInfo session) {
        metric.perfSessions.add(session);
    }

    TraceMetric copy() {
        TraceMetric copy = new TraceMetric();
        copy.name = name;
        copy.startMicros = startMicros;
        copy.durationMicros = durationMicros;
        copy.subtraces.addAll(subtraces);
        copy.perfSessions.addAll(perfSessions);
        return copy;
    }
}
