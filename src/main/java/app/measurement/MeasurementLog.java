/*
 * Exposes one LogChannel at debug priority under the given tag.
 */
package app.measurement;

import android.util.Log;

public class MeasurementLog {
    public final LogChannel debug;

    public MeasurementLog(String tag) {
        this.debug = new LogChannel(Log.DEBUG, tag);
    }
}
