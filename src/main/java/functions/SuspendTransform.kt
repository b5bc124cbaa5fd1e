/*
 * Single-method interface that takes a value and a continuation to resume, returning an untyped
 * result.
 */
package functions

import coroutines.Resumable

fun interface SuspendTransform {
    fun invoke(value: Any?, continuation: Resumable): Any?
}
