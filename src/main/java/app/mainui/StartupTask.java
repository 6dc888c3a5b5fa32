/*
 * The coroutine body for start-up work. invoke re-arms every stored alarm through AlarmScheduler
 * and returns Unit directly, without suspending.
 */
package app.mainui;

import android.content.Context;

import app.util.AlarmScheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The start-up work the application launches off the main thread: it re-arms the stored alarms. */
public final class StartupTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    /**
     * The completion argument is not kept; invoke uses only the context.
     */
    public StartupTask(Context context, Continuation<? super Unit> completion) {
        this.context = context;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AlarmScheduler.rescheduleAllAlarms(context);
        return Unit.INSTANCE;
    }
}
