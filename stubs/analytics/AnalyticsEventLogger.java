// Stand-in for Firebase's AnalyticsConnector.logEvent (Firebase, not on Maven Central), under the
// name the code uses.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger extends AnalyticsInterop {
    void logEvent(String origin, Bundle params, String name);
}
