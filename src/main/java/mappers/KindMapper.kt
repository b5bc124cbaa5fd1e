/*
 * Maps by kind: kind 7 reads a TimedValue's time, and any other kind throws when applied.
 */
package mappers

import java.util.function.Function

import streams.TimedValue

class KindMapper(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        7 -> (t as TimedValue).time
        else -> throw IllegalArgumentException("Unknown mapper kind $kind")
    }
}
