/*
 * Singleton store state with version Int.MIN_VALUE; the private constructor leaves INSTANCE as the
 * only instance.
 */
package store

class UninitializedState private constructor() : StoreState(Int.MIN_VALUE) {
    companion object {
        @JvmField val INSTANCE = UninitializedState()
    }
}
