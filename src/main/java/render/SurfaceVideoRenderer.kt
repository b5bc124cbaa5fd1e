/*
 * Holds a renderer's output surface, its first-frame flag and running totals of dropped buffers.
 * updateFrameCounters adds each batch's counts to those totals.
 */
package render

import android.view.Surface

class SurfaceVideoRenderer(val eventDispatcher: VideoEventDispatcher) {
    var outputSurface: Surface? = null
    var firstFrameReported: Boolean = false
    var droppedInputBuffers = 0
    var droppedDecoderBuffers = 0

    fun updateFrameCounters(droppedInputCount: Int, droppedDecoderCount: Int) {
        droppedInputBuffers += droppedInputCount
        droppedDecoderBuffers += droppedDecoderCount
    }
}
