/*
 * Immutable value object describing one process exit: a process id and name, a reason code, an
 * importance level, two memory sizes, a timestamp and an optional trace file path. The constructor
 * sets every field once, and equals, hashCode and toString all read the same eight fields, so
 * equal objects always hash alike. processName must be non-null because equals and hashCode call
 * its methods, while traceFile may be null.
 */
package app.crashreport;

import joiner.TextJoiner;

public final class ApplicationExitInfo extends ExitInfoBase {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;

    public ApplicationExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss,
            long timestamp, String traceFile) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ApplicationExitInfo) {
            ApplicationExitInfo other = (ApplicationExitInfo) o;
            if (pid == other.pid) {
                // processName must be non-null here because it is dereferenced; the numeric
                // fields, longs included, are compared by value.
                if (processName.equals(other.processName) && reasonCode == other.reasonCode
                        && importance == other.importance && pss == other.pss && rss == other.rss
                        && timestamp == other.timestamp) {
                    // traceFile is the only field compared null-safely, so two null paths count as
                    // equal.
                    if (traceFile == null ? other.traceFile == null : traceFile.equals(other.traceFile)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors a field into the running value and multiplies by 1000003, starting from
        // the seed 0xf4243 (1000003 in hex), and int overflow simply wraps. The field order
        // matches equals. For pid 1 the first term is 1 ^ 1000003 = 1000002.
        int h = ((((pid ^ 0xf4243) * 1000003 ^ processName.hashCode()) * 1000003 ^ reasonCode) * 1000003 ^ importance)
                * 1000003;
        // Each long is folded to an int as (int)(v ^ v >>> 32), the same mix Long.hashCode uses.
        // For example, a pss of 0x100000002 folds to 0x100000003, whose low int is 3. A null
        // traceFile adds 0.
        return (((h ^ (int) (pss ^ pss >>> 32)) * 1000003 ^ (int) (rss ^ rss >>> 32)) * 1000003
                ^ (int) (timestamp ^ timestamp >>> 32)) * 1000003 ^ (traceFile == null ? 0 : traceFile.hashCode());
    }

    @Override
    public final String toString() {
        // The StringBuilder holds the text up to "traceFile=", and TextJoiner.join receives the
        // trace path and the closing brace as separate arguments.
        return TextJoiner.join(new StringBuilder("ApplicationExitInfo{pid=").append(pid).append(", processName=")
                .append(processName).append(", reasonCode=").append(reasonCode).append(", importance=")
                .append(importance).append(", pss=").append(pss).append(", rss=").append(rss)
                .append(", timestamp=").append(timestamp).append(", traceFile="), traceFile, "}");
    }
}
