/*
 * Holds a Scheduler in a public mutable field that callers may replace.
 */
package sources;

import schedulers.Scheduler;

public class SchedulerHolder {
    public Scheduler scheduler;

    public SchedulerHolder(Scheduler scheduler) { this.scheduler = scheduler; }
}
