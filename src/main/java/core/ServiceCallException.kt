/*
 * Checked exception for a failed service call, carrying only a message, which may be null.
 */
package core

class ServiceCallException(message: String?) : Exception(message)
