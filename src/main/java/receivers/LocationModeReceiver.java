/*
 * Broadcast receiver that reacts to each location mode change. It emits whether location is
 * currently enabled, as reported by the status of the LocationMonitor held as the owner's target.
 * Intents with any other action are ignored.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.device.wrapper.DynamicRangeHandler;
import ble.LocationMonitor;
import emitters.Emitter;

public class LocationModeReceiver extends BroadcastReceiver {
    private final DynamicRangeHandler owner;
    private final Emitter emitter;

    public LocationModeReceiver(DynamicRangeHandler owner, Emitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (LocationManager.MODE_CHANGED_ACTION.equals(intent.getAction())) {
            emitter.next(((LocationMonitor) owner.target).status.isEnabled());
        }
    }
}
