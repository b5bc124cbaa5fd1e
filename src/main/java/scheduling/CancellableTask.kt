/*
 * Declares a task started with a JobHandle and executed against an optional IBinder, returning any
 * value.
 */
package scheduling

import android.os.IBinder

import jobs.JobHandle

interface CancellableTask {
    fun start(job: JobHandle)

    fun execute(binder: IBinder?): Any?
}
