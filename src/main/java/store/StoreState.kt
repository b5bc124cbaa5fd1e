/*
 * Abstract base of the store states, exposing an integer version as a plain Java field.
 */
package store

abstract class StoreState(@JvmField val version: Int)
