/*
 * Unregisters the receiver from the context of the LocationMonitor that is the owner's target.
 * Only kind 3 is handled, and any other kind throws IllegalStateException when run.
 */
package providers;

import android.content.BroadcastReceiver;
import app.device.wrapper.DynamicRangeHandler;
import ble.LocationMonitor;

public class UnregisterAction implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object receiver;

    public UnregisterAction(Object owner, int kind, Object receiver) {
        this.owner = owner;
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override public void run() {
        if (kind != 3) {
            throw new IllegalStateException("Unknown kind: " + kind);
        }
        ((LocationMonitor) ((DynamicRangeHandler) owner).target).context.unregisterReceiver((BroadcastReceiver) receiver);
    }
}
