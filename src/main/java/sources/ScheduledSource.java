/*
 * Immutable pairing of a LocalSource with a Scheduler, both set once by the constructor.
 */
package sources;

import schedulers.Scheduler;

public class ScheduledSource {
    public final LocalSource source;
    public final Scheduler scheduler;

    public ScheduledSource(LocalSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }
}
