/*
 * Wraps Handler.createAsync, so callers get an asynchronous Handler for any looper through one
 * static call.
 */
package startup;

import android.os.Handler;
import android.os.Looper;

/** A Handler whose messages are not held back by the looper's sync barriers (API 28+). */
public final class AsyncHandlerFactory {
    private AsyncHandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
