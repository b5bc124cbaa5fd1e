package compat;

import android.hardware.camera2.CameraDevice;

/**
 * Closes a CameraDevice through a static call.
 */
public final class DeviceCloser {
    public static void close(CameraDevice device) {
        device.close();
    }
}
