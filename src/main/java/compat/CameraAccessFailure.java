package compat;

import android.hardware.camera2.CameraAccessException;

/**
 * A checked exception that copies a CameraAccessException's message and reason code and keeps it
 * as the cause.
 */
public class CameraAccessFailure extends Exception {
    public final int reason;

    public CameraAccessFailure(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
