/*
 * Holds a component object, a MeasurementLog, and a public slot for a DelayedTask that callers
 * assign.
 */
package app.measurement;

public class AppController {
    public final Object component;
    private final MeasurementLog log;
    public DelayedTask tcfRefreshTask;

    public AppController(Object component, MeasurementLog log) {
        this.component = component;
        this.log = log;
    }

    public MeasurementLog logger() {
        return log;
    }
}
