/*
 * Store state holding a possibly null value together with the version passed in.
 */
package store

class ValueState(@JvmField val value: Any?, version: Int) : StoreState(version)
