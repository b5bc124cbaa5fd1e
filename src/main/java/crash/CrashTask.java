/*
 * Bundles a crash controller with a boolean flag named includeSessionId for one crash-reporting
 * step.
 */
package crash;

public class CrashTask {
    public final CrashController controller;
    public final boolean includeSessionId;

    public CrashTask(CrashController controller, boolean includeSessionId) {
        this.controller = controller;
        this.includeSessionId = includeSessionId;
    }
}
