package windowlayout

import java.lang.reflect.Method

class ListenerRegistration(private val removeMethod: Method, private val component: Any, private val listener: Any) {
    // Unregisters the same listener instance that was added.
    fun dispose() {
        removeMethod.invoke(component, listener)
    }
}
