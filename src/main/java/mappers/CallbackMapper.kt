/*
 * Function whose behaviour depends on kind. Kind is checked only in apply, so an unknown kind
 * fails on first use rather than at construction.
 */
package mappers

import java.util.function.Function

class CallbackMapper(@JvmField val owner: Any?, @JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        // Kind 6 passes items through unchanged.
        6 -> t
        else -> throw IllegalArgumentException("Unknown mapper kind $kind")
    }
}
