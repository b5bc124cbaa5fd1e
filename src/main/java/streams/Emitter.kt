/*
 * Makes streams.Emitter an alias for emitters.Emitter, adding no type of its own.
 */
package streams

typealias Emitter = emitters.Emitter
