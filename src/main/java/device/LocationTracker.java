/*
 * Holds the Android context and tracker settings that location tracking is configured with.
 */
package device;

import android.content.Context;

public class LocationTracker {
    public final Context context;
    public final TrackerSettings settings;

    public LocationTracker(Context context, TrackerSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
