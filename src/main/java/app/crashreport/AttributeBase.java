package app.crashreport;

/** Base type of one crash-report model value (Crashlytics' report model, merged into the app). */
public abstract class AttributeBase {
}
