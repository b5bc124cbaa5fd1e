package quirks

class QuirkRegistry(private val quirks: List<Any>) {
    fun find(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }

    companion object {
        // Read when a quirk-dependent object is constructed; callers install their own registry.
        @JvmField @Volatile var instance: QuirkRegistry = QuirkRegistry(emptyList())
    }
}
