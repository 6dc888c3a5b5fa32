/*
 * Keeps the given list of files as is, without copying it.
 */
package app.crashreport;

import java.util.List;

/** The files of a native crash payload. */
public final class ReportFile {
    public final List items;

    public ReportFile(List items) {
        this.items = items;
    }
}
