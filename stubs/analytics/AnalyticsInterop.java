// Stand-in for Firebase's AnalyticsConnector component key (Firebase, not on Maven Central), under
// the name the code uses.
package analytics;

public interface AnalyticsInterop {
}
