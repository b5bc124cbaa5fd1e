/*
 * A callback that receives the PendingResult once it completes.
 */
package async

interface CompletionListener {
    fun onComplete(task: PendingResult)
}
