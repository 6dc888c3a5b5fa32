// Stand-in for com.google.firebase.perf.metrics.AppStartTrace (Firebase Performance, not on Maven
// Central): only the fields the merged trace code reads. Nothing creates one here.
package com.google.firebase.perf.metrics;

import app.perf.TraceSession;
import app.perfmodel.PerfSessionInfo;

public class AppStartTrace {
    public static AppStartTrace B;
    public TraceSession r;
    /** Process start, first draw start, first draw end and first interaction. */
    public Timer u;
    public Timer v;
    public Timer w;
    public Timer x;
    public Session y;

    /** Stands for Firebase Performance's Timer. */
    public static final class Timer {
        public long startMicros;

        public long durationUntil(Timer end) {
            return end.startMicros - startMicros;
        }
    }

    /** Stands for Firebase Performance's PerfSession. */
    public static final class Session {
        public PerfSessionInfo toPerfSessionInfo() {
            // Returns an empty info, carrying none of the session's data, unlike Firebase
            // Performance.
            return new PerfSessionInfo();
        }
    }
}
