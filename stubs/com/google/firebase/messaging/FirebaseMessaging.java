// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not on
// Maven Central): only the members the app calls. There is no messaging service here, so it acts
// as the real SDK does without a connection: a topic subscription stays pending and its listeners
// are not called.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    /**
     * Always succeeds; the real one throws without a default FirebaseApp.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Never completed: its listeners are kept and never run.
        return new TaskCompletionSource<Void>().getTask();
    }
}
