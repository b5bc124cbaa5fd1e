/*
 * Declares the receiving end of a stream: a suspending emit called once for each value.
 */
package stream

interface StreamCollector {
    suspend fun emit(value: Any?)
}
