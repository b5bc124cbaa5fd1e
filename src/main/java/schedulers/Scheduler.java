/*
 * Reports time since boot from SystemClock.elapsedRealtime, converted from milliseconds, so 2500
 * ms reads as 2 in SECONDS.
 */
package schedulers;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Scheduler {
    public Scheduler() {
    }

    public long now(TimeUnit unit) {
        return unit.convert(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
    }
}
