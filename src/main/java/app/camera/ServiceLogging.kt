/*
 * Logs warnings under a fixed tag, with a shared instance tagged ServiceCall.
 */
package app.camera

import android.util.Log
import java.util.Locale

class ServiceLogging(private val tag: String) {
    fun warn(format: String, args: Array<out Any?>) {
        // With no arguments the format is logged as it stands, so a literal % is not parsed as a
        // format specifier.
        Log.w(tag, if (args.isEmpty()) format else String.format(Locale.US, format, *args))
    }

    companion object {
        @JvmField val logger: ServiceLogging = ServiceLogging("ServiceCall")
    }
}
