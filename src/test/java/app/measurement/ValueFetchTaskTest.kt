/*
 * Runs ValueFetchTask against an in-memory ConfigStore for app1. Kind 0 reads the fetch flag,
 * false while unset and true once it is "true", and kind 1 reads the stored value.
 */
package app.measurement

import app.measurement.ConfigFlags.*
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test

class ValueFetchTaskTest {
    @Test fun fetch() {
        val store = ConfigStore()
        val host = AppController(ServiceComponent(store, AppInfo("app1")), null)
        val ref = AtomicReference<Any?>()
        val get = { k: Int -> ValueFetchTask(host, ref, k).run(); ref.get() }
        assertEquals(false, get(0))
        store.put("app1", FETCH_FLAG.key, "true"); store.put("app1", FETCH_VALUE_FLAG.key, "v")
        assertEquals("v", get(1))
        val t0 = System.nanoTime()
        // The thread starts inside the lock, so its notify cannot come before the wait. Returning
        // well under 5 s shows the task notified ref.
        synchronized(ref) {
            thread { ValueFetchTask(host, ref, 0).run() }
            (ref as Object).wait(5000)
        }
        assertTrue(System.nanoTime() - t0 < 4e9)
        assertEquals(true, ref.get())
    }
}
