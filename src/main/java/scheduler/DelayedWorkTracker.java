/*
 * Holds a WorkScheduler, a ResultHolder and a map named pending that the constructor starts empty,
 * along with a log tag built by Logger2.tag.
 */
package scheduler;

import app.bridge.ResultHolder;

import logging.Logger2;

import java.util.HashMap;

public final class DelayedWorkTracker {
   public static final String TAG = Logger2.tag("DelayedWorkTracker");
   public final WorkScheduler runner;
   public final ResultHolder alarms;
   public final HashMap pending;

   public DelayedWorkTracker(WorkScheduler runner, ResultHolder alarms) {
      this.runner = runner;
      this.alarms = alarms;
      this.pending = new HashMap();
   }
}
