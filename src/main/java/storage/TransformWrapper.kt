/*
 * Wraps a SuspendTransform and forwards each invoke to it unchanged, passing the value and the
 * continuation given to that call.
 */
package storage

import coroutines.Resumable
import functions.SuspendTransform

class TransformWrapper(private val transform: SuspendTransform, private val continuation: Resumable?) : SuspendTransform {
    override fun invoke(value: Any?, continuation: Resumable): Any? = transform.invoke(value, continuation)
}
