/*
 * Holds a process-wide default Scheduler in a volatile field, so a reassignment is seen by every
 * thread.
 */
package schedulers;

public class SchedulerRegistry {
    public static volatile Scheduler defaultScheduler = new Scheduler();
}
