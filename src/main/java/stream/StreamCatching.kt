package stream

object StreamCatching {
    suspend fun collectCatching(stream: DataStream, collector: StreamCollector): Throwable? {
        var downstream: Throwable? = null
        try {
            stream.collect(object : StreamCollector {
                override suspend fun emit(value: Any?) {
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        downstream = e
                        throw e
                    }
                }
            })
        } catch (e: Throwable) {
            // A failure of the downstream collector is not the upstream's error: it propagates.
            if (e === downstream) throw e
            return e
        }
        return null
    }
}
