/*
 * Tracks a camera's state together with the error from the last transition, and holds the camera's
 * open tracker and use-case registry. Log lines carry the camera id in braces.
 */
package camera

import android.util.Log

import cameracore.StateError

class CameraController(@JvmField val cameraInfo: CameraInfo) {
    @JvmField val openTracker = OpenTracker()
    @JvmField val useCaseRegistry = UseCaseRegistry()
    var state: CameraState = CameraState.INITIALIZED
    var lastError: StateError? = null

    fun updateState(newState: CameraState) {
        state = newState
        // A plain transition clears the error, so lastError only ever describes the most recent
        // change.
        lastError = null
    }

    // No state listeners are held here, so notify has nobody to tell.
    fun updateStateWithError(newState: CameraState, error: StateError?, notify: Boolean) {
        state = newState
        lastError = error
    }

    fun debugLog(message: String, throwable: Throwable?) {
        // For camera id "0", debugLog("x") logs "{0} x".
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, throwable)
    }
}
