/*
 * Holds a ContentResolver and a LocationManager; isEnabled answers from the LocationManager alone.
 */
package device;

import android.content.ContentResolver;
import android.location.LocationManager;

public class LocationStatus {
    public final ContentResolver contentResolver;
    public final LocationManager locationManager;

    public LocationStatus(ContentResolver contentResolver, LocationManager locationManager) {
        this.contentResolver = contentResolver;
        this.locationManager = locationManager;
    }

    /**
     * Reflects the system location switch; LocationManager.isLocationEnabled requires API level
     * 28.
     */
    public boolean isEnabled() {
        return locationManager.isLocationEnabled();
    }
}
