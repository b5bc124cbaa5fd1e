/*
 * Base stream whose map wraps this stream in a MappedStream that applies the given mapper.
 */
package reactive

import java.util.function.Function

import streams.MappedStream

abstract class Stream : StreamSource {
    abstract override fun subscribe(observer: StreamObserver)

    fun map(mapper: Function<Any?, Any?>): Stream = MappedStream(this, mapper, 0)
}
