// Stand-in for Firebase's AnalyticsConnectorRegistrar (not on Maven Central): its component lambda
// makes the analytics connector; with no analytics service here, that connector drops every event.
package com.google.firebase.analytics.connector.internal;

import D3.u_2;

import analytics.AnalyticsEventLogger;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static AnalyticsEventLogger _lambda$getComponents$0(u_2 container) {
        // Drops every event, unlike the real connector.
        return (origin, params, name) -> {
        };
    }
}
