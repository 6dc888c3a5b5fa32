// Stand-in for Firebase messaging's pending service intent (Firebase, not on Maven Central), under
// the name the code uses.
package app.components;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class MessagingIntentHandler {
    public final Intent intent;
    /** Completed when the intent was handled. */
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public MessagingIntentHandler(Intent intent) {
        this.intent = intent;
    }
}
