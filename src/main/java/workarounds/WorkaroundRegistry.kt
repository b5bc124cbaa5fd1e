package workarounds

class WorkaroundRegistry(private val workarounds: List<Any>) {
    fun <T> get(type: Class<T>): T? {
        val found = workarounds.firstOrNull { type.isInstance(it) } ?: return null
        return type.cast(found)
    }

    companion object {
        // No device workaround applies under a JVM, so the default registry is empty.
        @JvmStatic var current: WorkaroundRegistry = WorkaroundRegistry(emptyList())
    }
}
