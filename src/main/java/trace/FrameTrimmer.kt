package trace

import stacktrace.StackTraceTrimmer

// Keeps the first maxFrames - maxFrames / 2 frames and the last maxFrames / 2.
class FrameTrimmer(private val maxFrames: Int) : StackTraceTrimmer {
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxFrames) return elements
        val head = maxFrames - maxFrames / 2
        return Array(maxFrames) { if (it < head) elements[it] else elements[elements.size - maxFrames + it] }
    }
}
