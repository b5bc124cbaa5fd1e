/*
 * Defers delivery of a Typeface to a callback: run casts the stored value to Typeface and passes
 * it to onTypefaceRetrieved. Only type 24 is handled, and any other type makes run throw
 * IllegalStateException.
 */
package runnables;

import android.graphics.Typeface;
import androidx.camera.core.impl.p_2;

public class CallbackRunnable implements Runnable {
    private final p_2 callback;
    private final int type;
    private final Object value;

    public CallbackRunnable(p_2 callback, int type, Object value) {
        this.callback = callback;
        this.type = type;
        this.value = value;
    }

    @Override public void run() {
        if (type != 24) {
            throw new IllegalStateException("Unknown type: " + type);
        }
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
