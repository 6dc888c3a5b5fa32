// Stands for a library's scheduled task, a library internal merged into the app.
package app.schedule;

public interface ScheduledTask {
    /**
     * Passes a new state value in; its meaning rests with implementations.
     */
    void updateState(int state);

    void finish();
}
