/*
 * Time conversions that pass the UNSET and minimum-value markers through unchanged, plus shared
 * empty bytes and a Handler factory.
 */
package media;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtil {
    private static final long UNSET = -9223372036854775807L;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static long msToUs(long timeMs) {
        // Markers are returned unscaled; otherwise 5 ms becomes 5000 us.
        return timeMs == UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
    public static long usToMs(long timeUs) {
        // Division truncates, so 1999 us gives 1 ms.
        return timeUs == UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        // Falls back to the main looper when the calling thread has none.
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
