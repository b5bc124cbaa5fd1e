/*
 * Logs under the tag Logger at the given priority, appending the throwable's stack trace when
 * there is one.
 */
package logging;

import android.util.Log;

public class Logger {
    public static void log(int priority, Throwable throwable, String message) {
        Log.println(priority, "Logger", throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
