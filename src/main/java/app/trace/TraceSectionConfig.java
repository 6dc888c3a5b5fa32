// Stands for a static the tracing library reads before each section, a library internal merged into the app.
package app.trace;

public final class TraceSectionConfig {
    /**
     * One process-wide int, zero until something assigns it.
     */
    public static int mode;

    private TraceSectionConfig() {
    }
}
