/*
 * Supplies two time readings: elapsed time since boot, which wall-clock changes do not move, and
 * wall-clock milliseconds; SYSTEM takes both from the platform.
 */
package app.measurement;

import android.os.SystemClock;

public interface Clock {
    Clock SYSTEM = new Clock() {
        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    };

    long elapsedRealtime();

    long currentTimeMillis();
}
