/*
 * Single-method interface, so a lambda can receive the first-frame render notification.
 */
package render

fun interface VideoEventListener {
    fun onRenderedFirstFrame(output: Any?, renderTimeMs: Long)
}
