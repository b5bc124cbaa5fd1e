/*
 * Logs a message with its throwable at error level under the tag BleOperation.
 */
package operations;

import android.util.Log;

public class OpLogger {
    public static void logError(Throwable error, String message) {
        Log.e("BleOperation", message, error);
    }
}
