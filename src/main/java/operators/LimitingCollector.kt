/*
 * Forwards values downstream while the condition holds; the first value that fails it is not
 * emitted and instead throws AbortCollectionException tagged with this collector.
 */
package operators

import conditions.Condition
import stream.StreamCollector
import streaminternal.AbortCollectionException

class LimitingCollector(private val condition: Condition, private val downstream: StreamCollector) : StreamCollector {
    override suspend fun emit(value: Any?) {
        if (condition.test(value)) {
            downstream.emit(value)
        } else {
            throw AbortCollectionException(this)
        }
    }
}
