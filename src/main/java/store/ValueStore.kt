/*
 * Declares a store that is changed through a suspending transform and exposes its data as a
 * DataFlow.
 */
package store

import coroutines.Resumable
import flow.DataFlow
import functions.SuspendTransform

interface ValueStore {
    fun update(transform: SuspendTransform, continuation: Resumable): Any?

    fun getData(): DataFlow
}
