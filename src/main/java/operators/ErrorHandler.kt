/*
 * Suspending handler that receives the collector and the error raised during collection.
 */
package operators

import stream.StreamCollector

interface ErrorHandler {
    suspend fun invoke(collector: StreamCollector, error: Throwable)
}
