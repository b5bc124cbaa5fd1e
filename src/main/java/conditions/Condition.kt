package conditions

/**
 * Tests one value, which may be null.
 */
fun interface Condition {
    fun test(value: Any?): Boolean
}
