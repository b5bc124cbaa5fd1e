package compat;

import android.hardware.camera2.CameraManager;

import executors.CallbackExecutor;
import session.AvailabilityMonitor;

/**
 * Passes camera availability callbacks on to the listener through the executor, unless disabled is
 * set. The check and the submission both happen under lock, so once disabled is set under that
 * lock no further tasks are queued; tasks already submitted still run.
 */
public class AvailabilityCallbackAdapter extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public boolean disabled;
    private final CallbackExecutor executor;
    private final AvailabilityMonitor listener;

    public AvailabilityCallbackAdapter(CallbackExecutor executor, AvailabilityMonitor listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                // The listener runs on the executor, not on the thread that delivered the
                // framework callback.
                executor.execute(() -> listener.onCameraAvailable(cameraId));
            }
        }
    }

    @Override public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> listener.onCameraUnavailable(cameraId));
            }
        }
    }
}
