/*
 * Lets a component holder answer Hilt's component lookups through generatedComponent, and also
 * under a second name that returns the same object.
 */
package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or fragment that holds its Hilt component. It is Hilt's
 * GeneratedComponentManager, so Hilt's own managers and entry points find the component.
 */
public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
    /** The same component, under the name some Hilt bases call it by. */
    default Object componentGenerated() {
        return generatedComponent();
    }
}
