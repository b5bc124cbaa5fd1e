package async

/**
 * Exposes a result and an exception; either may be null.
 */
interface PendingResult {
    fun exception(): Throwable?

    fun result(): Any?
}
