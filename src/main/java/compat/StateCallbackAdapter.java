package compat;

import android.hardware.camera2.CameraDevice;

import executors.CallbackExecutor;

/**
 * Passes each of the four device state callbacks on to the wrapped callback through the executor,
 * with the camera and error code captured at the time of the call. The executor decides the order
 * in which they run and the thread they run on.
 */
public class StateCallbackAdapter extends CameraDevice.StateCallback {
    private final CallbackExecutor executor;
    private final CameraDevice.StateCallback callback;

    public StateCallbackAdapter(CallbackExecutor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }

    @Override public void onClosed(CameraDevice camera) {
        executor.execute(() -> callback.onClosed(camera));
    }
}
