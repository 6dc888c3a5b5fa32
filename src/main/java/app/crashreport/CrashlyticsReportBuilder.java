/*
 * Mutable holder of a crash report's fields. Each field stays null or zero until it is set.
 */
package app.crashreport;

/** Builder of a CrashReport, filled by CrashReport.toBuilder(). */
public final class CrashlyticsReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String buildVersion;
    public String displayVersion;
    public Session session;
    public FilesPayload ndkPayload;
}
