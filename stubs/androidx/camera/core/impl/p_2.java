// Stand-in for a multi-role listener of CameraX/Media3/Flutter (outside library, not served here).
package androidx.camera.core.impl;

import android.graphics.Typeface;
import java.io.IOException;

public class p_2 {
    public Object Y;
    // The last outcome reported to this listener.
    public Object Z;

    public p_2() {
    }

    public p_2(Object Y) {
        this.Y = Y;
    }

    public void b0(String message, Throwable cause) {
        Z = cause == null ? new IOException(message) : new IOException(message, cause);
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        Z = typeface;
    }

    public void onTypefaceRequestFailed(int reason) {
        Z = Integer.valueOf(reason);
    }
}
