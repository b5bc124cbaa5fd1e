/*
 * Declares a function that maps an array of stack frames to a trimmed array.
 */
package stacktrace

interface StackTraceTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
