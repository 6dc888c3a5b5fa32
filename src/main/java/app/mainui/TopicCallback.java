/*
 * A completion listener for a topic-subscription Task. It reports only the success flag through
 * CrashReporter, so a failure changes nothing else.
 */
package app.mainui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.CrashReporter;

/** Kind 0: logs how a message-topic subscription ended. */
public final class TopicCallback implements OnCompleteListener<Void> {
    public final int kind;

    public TopicCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        CrashReporter.log("topic subscription", task.isSuccessful());
    }
}
