/*
 * Re-dispatches camera capture events: every overridden CaptureCallback method captures its
 * arguments in a lambda and hands it to the CallbackExecutor, which calls the same method on the
 * wrapped callback. The wrapped callback therefore runs wherever and whenever the executor runs
 * the task, and with an executor that runs tasks inline it is called synchronously. The relative
 * order of forwarded events is the order in which the executor runs them.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import executors.CallbackExecutor;

public class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    /**
     * Decides the thread and timing of every forwarded call; each event becomes exactly one
     * execute call.
     */
    private final CallbackExecutor executor;
    private final CameraCaptureSession.CaptureCallback callback;

    /**
     * Neither argument is checked here, so a null executor or callback fails only when the first
     * event arrives.
     */
    public CaptureCallbackAdapter(CallbackExecutor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        executor.execute(() -> callback.onCaptureStarted(session, request, timestamp, frameNumber));
    }

    @Override public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        executor.execute(() -> callback.onCaptureProgressed(session, request, partialResult));
    }

    @Override public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        executor.execute(() -> callback.onCaptureCompleted(session, request, result));
    }

    @Override public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(() -> callback.onCaptureFailed(session, request, failure));
    }

    @Override public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        executor.execute(() -> callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber));
    }

    @Override public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        executor.execute(() -> callback.onCaptureSequenceAborted(session, sequenceId));
    }

    @Override public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
        executor.execute(() -> callback.onCaptureBufferLost(session, request, target, frameNumber));
    }
}
