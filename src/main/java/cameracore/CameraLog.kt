package cameracore

import android.util.Log

/**
 * Logs plain messages at error level and failures with a throwable at warning level, under the
 * caller's tag.
 */
object CameraLog {
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logFailure(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }
}
