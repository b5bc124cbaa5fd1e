/*
 * Store state for a closed store, holding an optional error, with its version fixed at
 * Int.MAX_VALUE.
 */
package store

class ClosedState(@JvmField val error: Throwable?) : StoreState(Int.MAX_VALUE)
