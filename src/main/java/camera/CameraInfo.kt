package camera

/**
 * Holds the id of one camera.
 */
class CameraInfo(@JvmField val cameraId: String)
