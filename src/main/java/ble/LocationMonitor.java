package ble;

import android.content.Context;

import device.LocationStatus;

/**
 * Holds a Context and a LocationStatus, both public and fixed at construction.
 */
public class LocationMonitor {
    public final Context context;
    public final LocationStatus status;

    public LocationMonitor(Context context, LocationStatus status) { this.context = context; this.status = status; }
}
