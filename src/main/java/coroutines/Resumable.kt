/*
 * Callback through which a suspended computation is resumed with an untyped result value.
 */
package coroutines

interface Resumable {
    fun resumeWith(result: Any?)
}
