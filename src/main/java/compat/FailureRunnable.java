package compat;

import androidx.camera.core.impl.p_2;

/**
 * When run, delivers a typeface request failure reason to p_2. Only type 2 is handled, and any
 * other type throws IllegalStateException when run, not at construction.
 */
public class FailureRunnable implements Runnable {
    private final int reason;
    private final int type;
    private final p_2 callback;

    public FailureRunnable(int reason, int type, p_2 callback) {
        this.reason = reason;
        this.type = type;
        this.callback = callback;
    }

    @Override public void run() {
        if (type != 2) {
            throw new IllegalStateException("Unknown failure type: " + type);
        }
        callback.onTypefaceRequestFailed(reason);
    }
}
