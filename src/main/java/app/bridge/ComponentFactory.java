/*
 * Builds components for a container by delegating to the component lambda in
 * AnalyticsConnectorRegistrar.
 */
package app.bridge;

import D3.e_2;
import D3.u_2;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

public final class ComponentFactory implements e_2
{
    /**
     * The class holds no state, so callers can share this one instance.
     */
    public static final app.bridge.ComponentFactory INSTANCE = new app.bridge.ComponentFactory();

    @Override
    public final Object f(u_2 container)
    {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
