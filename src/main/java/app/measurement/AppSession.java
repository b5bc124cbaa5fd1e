/*
 * Holds the Clock that a session reads time from, fixed at construction.
 */
package app.measurement;

public class AppSession {
    private final Clock clock;

    public AppSession(Clock clock) {
        this.clock = clock;
    }

    public Clock clock() {
        return clock;
    }
}
