/*
 * Records a single outcome of a suspended call: a value, a failure unwrapped from
 * ResultFailures.Failure, or a cancellation, all guarded by the same lock.
 */
package suspending

import coroutines.Resumable
import support.ResultFailures

class CancellableResume : Resumable {
    private var done = false
    var isCancelled: Boolean = false
        private set
    var value: Any? = null
        private set
    var failure: Throwable? = null
        private set

    // The first outcome wins; later calls are ignored.
    @Synchronized
    fun cancel(cause: Throwable?): Boolean {
        if (done) return false
        done = true
        isCancelled = true
        return true
    }

    @Synchronized
    override fun resumeWith(result: Any?) {
        if (done) return
        done = true
        // resumeWith(5) sets value to 5, while a Failure argument sets failure and leaves value
        // null.
        if (result is ResultFailures.Failure) failure = result.exception else value = result
    }
}
