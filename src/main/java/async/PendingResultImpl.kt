package async

/**
 * A mutable PendingResult in which value and error are set independently and can be overwritten;
 * cancel only raises the public canceled flag.
 */
class PendingResultImpl : PendingResult {
    @JvmField var canceled: Boolean = false
    private var value: Any? = null
    private var error: Throwable? = null

    override fun exception(): Throwable? = error

    override fun result(): Any? = value

    fun setResult(value: Any?) {
        this.value = value
    }

    fun setException(e: Throwable) {
        error = e
    }

    fun cancel() {
        canceled = true
    }
}
