/*
 * A session that adds itself to the registry during construction. Its flags are volatile, so a
 * change made on one thread is visible to readers on other threads.
 */
package camera

class SessionHandle(@JvmField val registry: SessionRegistry) {
    @Volatile var finished = false
    @Volatile var openingCancelled = false

    init {
        registry.add(this)
    }

    // Finishing does not leave the registry.
    fun finish() {
        finished = true
    }

    fun cancelOpening() {
        openingCancelled = true
    }
}
