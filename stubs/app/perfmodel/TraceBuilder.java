// Stand-in for Firebase Performance's TraceMetric.Builder (Firebase, not on Maven Central), under the
// name the code uses.
package app.perfmodel;

public final class TraceBuilder {
    public TraceMetric instance = new TraceMetric();
    private boolean built;

    /** A message already built is copied before it is changed. */
    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public TraceBuilder setName(String name) {
        copyOnWrite();
        instance.name = name;
        return this;
    }

    public TraceBuilder setStartTime(long micros) {
        copyOnWrite();
        instance.startMicros = micros;
        return this;
    }

    public TraceBuilder setDuration(long micros) {
        copyOnWrite();
        instance.durationMicros = micros;
        return this;
    }

    public TraceMetric build() {
        // Unlike protobuf, the built message is not frozen; its fields and lists stay writable.
        built = true;
        return instance;
    }
}
