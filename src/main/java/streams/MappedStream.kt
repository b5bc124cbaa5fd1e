/*
 * Passes each upstream item through mapper before handing it on, using a fresh inner observer for
 * each subscription. A mapper exception is delivered as onError and sets done, after which later
 * items and upstream terminal events are dropped.
 */
package streams

import java.util.function.Function

import reactive.Stream
import reactive.StreamObserver

class MappedStream(@JvmField val upstream: Stream, @JvmField val mapper: Function<Any?, Any?>, @JvmField val mode: Int) : Stream() {
    override fun subscribe(observer: StreamObserver) {
        upstream.subscribe(object : StreamObserver {
            var done = false

            override fun onNext(item: Any?) {
                if (done) return
                // If mapper throws on the second of three items, the observer sees one onNext and
                // then onError, and nothing after that.
                val mapped = try {
                    mapper.apply(item)
                } catch (e: Exception) {
                    // A failing mapper ends the stream with its exception.
                    done = true
                    observer.onError(e)
                    return
                }
                observer.onNext(mapped)
            }

            override fun onError(error: Throwable) {
                if (!done) observer.onError(error)
            }

            override fun onComplete() {
                if (!done) observer.onComplete()
            }
        })
    }
}
