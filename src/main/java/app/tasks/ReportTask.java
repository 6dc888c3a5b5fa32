// Stands for a library's queued task (mode 12 on a ViewTaskHolder), a library internal merged into the app.
package app.tasks;

/** The library work it stood for is not part of the app, so running it does nothing. */
public final class ReportTask implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * Keeps mode and target exactly as passed, with no checks, so a null target is accepted.
     */
    public ReportTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
