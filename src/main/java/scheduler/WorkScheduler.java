package scheduler;

// Stand-in for WorkManager's Scheduler (the greedy scheduler a DelayedWorkTracker serves).
public interface WorkScheduler {
}
