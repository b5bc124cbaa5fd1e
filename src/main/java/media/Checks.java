/*
 * Assertion helpers: checkState throws IllegalStateException on false, checkNotNull throws
 * NullPointerException on null, and warn logs at warning level.
 */
package media;

import android.util.Log;

public final class Checks {
    public static void checkState(boolean ok) { if (!ok) throw new IllegalStateException(); }
    public static <T> T checkNotNull(T ref) {
        if (ref == null) throw new NullPointerException();
        return ref;
    }
    public static void warn(String tag, String message) { Log.w(tag, message); }
}
