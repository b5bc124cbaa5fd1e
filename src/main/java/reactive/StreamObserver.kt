/*
 * Callbacks an observer receives from a stream: each item, an error, or completion.
 */
package reactive

interface StreamObserver {
    fun onNext(item: Any?)

    fun onError(error: Throwable)

    fun onComplete()
}
