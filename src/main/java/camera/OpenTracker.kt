package camera

/**
 * A mutable phase value that starts at 0.
 */
class OpenTracker {
    @JvmField var phase: Int = 0
}
