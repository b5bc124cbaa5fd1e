/*
 * Mutable record of a camera's state, starting at INITIALIZED, its error code, its CameraDevice
 * and its pending close futures; closing is allowed only while none is pending.
 */
package session;

import android.hardware.camera2.CameraDevice;

import java.util.HashSet;
import java.util.Set;

import futures.PendingFuture;

public class CameraController {
    public final Set<PendingFuture> pendingCloses = new HashSet<>();
    public ControllerState state = ControllerState.INITIALIZED;
    // 0 when the device reported no error.
    public int errorCode;
    public CameraDevice cameraDevice;

    public boolean canCloseDevice() {
        return pendingCloses.isEmpty();
    }
}
