/*
 * Abstract CameraManager.AvailabilityCallback subtype with no members; subclasses override only
 * the callbacks they need.
 */
package session;

import android.hardware.camera2.CameraManager;

public abstract class AvailabilityMonitor extends CameraManager.AvailabilityCallback {
}
