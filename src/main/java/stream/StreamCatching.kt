/*
 * Collects a stream while telling upstream failures apart from downstream ones: the wrapping
 * collector remembers whatever the real collector threw. An upstream throwable is returned, and
 * null means the stream completed normally.
 */
package stream

object StreamCatching {
    suspend fun collectCatching(stream: DataStream, collector: StreamCollector): Throwable? {
        var downstreamFailure: Throwable? = null
        try {
            stream.collect(object : StreamCollector {
                override suspend fun emit(value: Any?) {
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        // Recorded before rethrowing so the outer catch can recognise this exact
                        // instance by identity.
                        downstreamFailure = e
                        throw e
                    }
                }
            })
        } catch (e: Throwable) {
            // A failure of the downstream collector is not the upstream's error: it propagates.
            if (e === downstreamFailure) throw e
            return e
        }
        return null
    }
}
