/*
 * Pairs a string with elapsedRealtime() read at construction.
 */
package app.measurement;

import android.os.SystemClock;

public final class TimedString {
    public final String text;
    public final long startedAt;

    public TimedString(AppSession session, String text) {
        this.text = text;
        // Throws if clock() returns null; the time itself still comes from SystemClock.
        session.clock().getClass();
        this.startedAt = SystemClock.elapsedRealtime();
    }
}
