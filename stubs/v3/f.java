// Stand-in for com.google.firebase.FirebaseApp (Firebase, not on Maven Central), under the name the
// code uses. No Firebase app is initialized here, so getDefault() throws as the SDK does then.
package v3;

import java.util.HashMap;
import java.util.Map;

public final class f {
    /** Components by interface. */
    public final Map<Class<?>, Object> components = new HashMap<>();

    public static f getDefault() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }

    /**
     * Never throws, unlike FirebaseApp, which throws once deleted.
     */
    public void ensureNotDeleted() {
    }
}
