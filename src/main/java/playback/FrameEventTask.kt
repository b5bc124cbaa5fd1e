/*
 * Runnable that tells the dispatcher's listener, when one is set, that the first frame was
 * rendered to the given output.
 */
package playback

import render.VideoEventDispatcher

class FrameEventTask(
    private val dispatcher: VideoEventDispatcher,
    private val output: Any?,
    private val renderTimeMs: Long
) : Runnable {
    override fun run() {
        dispatcher.listener?.onRenderedFirstFrame(output, renderTimeMs)
    }
}
