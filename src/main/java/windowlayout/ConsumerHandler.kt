/*
 * Backs a reflective proxy: accept with one argument casts it to componentType, forwards it to the
 * callback and returns null. equals compares proxy identity, hashCode and toString come from the
 * callback, and any other method throws.
 */
package windowlayout

import callbacks.LayoutCallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.cast

// Answers the calls made on a proxied java.util.function.Consumer.
class ConsumerHandler(private val componentType: ClassReference, private val callback: LayoutCallback) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val name = method.name
        return when {
            name == "accept" && args != null && args.size == 1 -> {
                // A null argument, or one of the wrong type, makes the cast throw before the
                // callback runs.
                callback.onLayoutChanged(componentType.cast(args[0]))
                null
            }
            name == "equals" -> proxy === args?.get(0)
            name == "hashCode" -> callback.hashCode()
            name == "toString" -> callback.toString()
            else -> throw UnsupportedOperationException("Unexpected method call: $method")
        }
    }
}
