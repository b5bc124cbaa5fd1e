/*
 * Data class holding a value, an amount of time, and the TimeUnit that amount is in.
 */
package streams

import java.util.concurrent.TimeUnit

data class TimedValue(@JvmField val value: Any?, @JvmField val time: Long, @JvmField val unit: TimeUnit)
