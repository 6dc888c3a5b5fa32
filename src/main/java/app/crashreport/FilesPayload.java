/*
 * Immutable pairing of a ReportFile with an optional orgId. Equality and hashing look through
 * files to its items collection, so two payloads whose ReportFile objects differ but hold equal
 * items compare equal. files must be non-null because both methods dereference it.
 */
package app.crashreport;

import joiner.TextJoiner;

public final class FilesPayload extends PayloadBase {
    public final ReportFile files;
    public final String orgId;

    public FilesPayload(ReportFile files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FilesPayload) {
            FilesPayload other = (FilesPayload) o;
            // Compares the wrapped items, not the ReportFile objects themselves.
            if (this.files.items.equals(other.files.items)) {
                if (orgId == null ? other.orgId == null : orgId.equals(other.orgId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (files.items.hashCode() ^ 0xf4243) * 1000003;
        // A null orgId adds 0 to the hash, matching the null-safe comparison in equals.
        return h ^ (orgId == null ? 0 : orgId.hashCode());
    }

    @Override
    public final String toString() {
        return TextJoiner.join(new StringBuilder("FilesPayload{files=").append(files).append(", orgId="), orgId, "}");
    }
}
