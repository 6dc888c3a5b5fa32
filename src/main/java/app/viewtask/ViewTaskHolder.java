// Stands for the holder of a library's task executor, a library internal merged into the app.
package app.viewtask;

import app.executor.TaskExecutor;

public final class ViewTaskHolder {
    /**
     * Public and mutable; it stays null until a caller assigns an executor.
     */
    public TaskExecutor executor;
}
