/*
 * Declares a stream whose suspending collect pushes its values into a StreamCollector.
 */
package stream

interface DataStream {
    suspend fun collect(collector: StreamCollector)
}
