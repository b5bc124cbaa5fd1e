/*
 * Anything an observer can subscribe to; Stream is one implementation.
 */
package reactive

interface StreamSource {
    fun subscribe(observer: StreamObserver)
}
