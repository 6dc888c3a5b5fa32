/*
 * Immutable report header holding SDK, app and build identifiers, a platform number, an optional
 * session and an optional native-files payload. toBuilder copies every field into a mutable
 * builder, so a changed copy can be made while this instance stays untouched. equals and hashCode
 * compare the same eight fields in the same order. The six string fields must be non-null because
 * both methods dereference them, whereas session and ndkPayload may be null.
 */
package app.crashreport;

public final class CrashReport extends ReportBase {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String buildVersion;
    public final String displayVersion;
    public final Session session;
    public final FilesPayload ndkPayload;

    public CrashReport(String sdkVersion, String gmpAppId, int platform, String installationUuid, String buildVersion,
            String displayVersion, Session session, FilesPayload ndkPayload) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
    }

    /**
     * The copy is field by field, so session and ndkPayload are shared by reference rather than
     * cloned. A field later added to the class must also be copied here, or the builder will drop
     * it.
     */
    public final CrashlyticsReportBuilder toBuilder() {
        CrashlyticsReportBuilder builder = new CrashlyticsReportBuilder();
        builder.sdkVersion = sdkVersion;
        builder.gmpAppId = gmpAppId;
        builder.platform = platform;
        builder.installationUuid = installationUuid;
        builder.buildVersion = buildVersion;
        builder.displayVersion = displayVersion;
        builder.session = session;
        builder.ndkPayload = ndkPayload;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashReport) {
            CrashReport other = (CrashReport) o;
            // Strings compare by content and platform by value; a mismatch in any of these six
            // fields ends at the return false below.
            if (sdkVersion.equals(other.sdkVersion) && gmpAppId.equals(other.gmpAppId) && platform == other.platform
                    && installationUuid.equals(other.installationUuid) && buildVersion.equals(other.buildVersion)
                    && displayVersion.equals(other.displayVersion)) {
                // session and ndkPayload are compared null-safely, with two nulls counting as
                // equal.
                if (session == null ? other.session == null : session.equals(other.session)) {
                    if (ndkPayload == null ? other.ndkPayload == null : ndkPayload.equals(other.ndkPayload)) {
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
        // Uses the same seed 0xf4243 (1000003) and the same xor-then-multiply-by-1000003 step for
        // each field, in the order equals checks them. platform is xored in directly as an int.
        int h = ((((((sdkVersion.hashCode() ^ 0xf4243) * 1000003 ^ gmpAppId.hashCode()) * 1000003 ^ platform) * 1000003
                ^ installationUuid.hashCode()) * 1000003 ^ buildVersion.hashCode()) * 1000003 ^ displayVersion.hashCode())
                * 1000003;
        // A null session or ndkPayload adds 0, which keeps the hash consistent with equals
        // treating two nulls as equal.
        h = (h ^ (session == null ? 0 : session.hashCode())) * 1000003;
        return h ^ (ndkPayload != null ? ndkPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Concatenation prints null for a missing session or payload and uses each nested object's
        // own toString otherwise.
        return "CrashlyticsReport{sdkVersion=" + sdkVersion + ", gmpAppId=" + gmpAppId + ", platform=" + platform
                + ", installationUuid=" + installationUuid + ", buildVersion=" + buildVersion + ", displayVersion="
                + displayVersion + ", session=" + session + ", ndkPayload=" + ndkPayload + "}";
    }
}
