// Stands for a library's task executor, a library internal merged into the app.
package app.executor;

import java.util.concurrent.Executor;

/**
 * Adds no methods, so an implementation only has to supply Executor's execute(Runnable).
 */
public interface TaskExecutor extends Executor {
}
