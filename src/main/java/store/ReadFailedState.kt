/*
 * Store state that records a read error together with the version passed in.
 */
package store

class ReadFailedState(@JvmField val error: Throwable, version: Int) : StoreState(version)
