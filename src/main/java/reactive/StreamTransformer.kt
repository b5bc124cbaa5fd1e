/*
 * Turns an upstream Stream into another source that observers can subscribe to.
 */
package reactive

interface StreamTransformer {
    fun transform(upstream: Stream): StreamSource
}
