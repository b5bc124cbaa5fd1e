/*
 * Cancellation callback that, for kind 2, removes its argument from the dispatcher's pending
 * queue, reached through the owner; any other kind throws IllegalStateException.
 */
package inject;

import app.camera.DispatchWrapper;
import dispatch.RequestDispatcher;

public class CancelCallback {
    private final Object owner;
    private final int kind;
    private final Object arg;

    public CancelCallback(Object owner, int kind, Object arg) { this.owner = owner; this.kind = kind; this.arg = arg; }

    public void invoke(Throwable cause) {
        // The cause is ignored; the owner must be a DispatchWrapper whose second element is a
        // RequestDispatcher, and an absent entry makes removal a no-op.
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind: " + kind);
        }
        ((RequestDispatcher) ((DispatchWrapper) owner).getSecond()).queues.pending.remove(arg);
    }
}
