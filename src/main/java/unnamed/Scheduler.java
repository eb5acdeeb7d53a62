/*
 * Contract for scheduling and running named tasks, plus a check of whether a duration has expired.
 */
package unnamed;

import java.time.Duration;
import java.util.concurrent.Callable;

public interface Scheduler {
  boolean isExpired(Duration duration);

  void schedule(ScheduledTask periodicTask, String uniqueName);

  String execute(ScheduledTask task, Callable<Boolean> expectedNames);
}
