/*
 * Logs under the Request tag. debug formats with Locale.US, so numbers read the same whatever the
 * device locale.
 */
package requests;

import android.util.Log;

import java.util.Locale;

public class RequestLog {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("Request", level);
    }

    public static void debug(String format, Object... args) {
        Log.d("Request", String.format(Locale.US, format, args));
    }
}
