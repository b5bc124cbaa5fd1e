/*
 * Pairs a camera status with the error reported alongside it, which may be null.
 */
package core

data class CameraStatusSnapshot(val status: CameraStatus, val error: Throwable?)
