/*
 * Wraps each upstream item in a TimedValue that holds the time since the previous item, or since
 * subscription for the first item, read from the scheduler in unit. A null scheduler fails at
 * subscribe time, and terminal events pass through unchanged.
 */
package streams

import java.util.concurrent.TimeUnit

import reactive.Stream
import reactive.StreamObserver
import schedulers.Scheduler

class TimedStream(private val upstream: Stream, private val unit: TimeUnit, private val scheduler: Scheduler?, private val kind: Int) : Stream() {
    // Kind 0: each item is paired with the time since the previous item (or the subscription).
    override fun subscribe(observer: StreamObserver) {
        val clock = scheduler!!
        var last = clock.now(unit)
        upstream.subscribe(object : StreamObserver {
            override fun onNext(item: Any?) {
                val now = clock.now(unit)
                observer.onNext(TimedValue(item, now - last, unit))
                // Subscribed at 1000 ms with items at 1200 and 1500 ms, the deltas are 200 and 300
                // in MILLISECONDS.
                last = now
            }

            override fun onError(error: Throwable) = observer.onError(error)

            override fun onComplete() = observer.onComplete()
        })
    }
}
