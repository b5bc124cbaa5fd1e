/*
 * Checks that CallbackProxy turns onResult into one transaction on its binder, using the code 5
 * given at construction. The transaction carries interface token x, an int 1 and then the
 * parcelled BundleEvent, and asBinder returns that binder.
 */
package app.measurement

import android.os.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackProxyTest {
    @Test fun onResult() {
        var got: List<Any?>? = null
        var fail = false
        val b = object : Binder() {
            override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean {
                if (fail) throw RemoteException()
                d.enforceInterface("x")
                got = listOf(c, d.readInt(), BundleEvent.CREATOR.createFromParcel(d).bundle.getString("k"))
                r!!.writeNoException(); return true
            }
        }
        val p = CallbackProxy(b, "x", 5)
        p.onResult(BundleEvent(Bundle().apply { putString("k", "v") }))
        assertEquals(listOf(5, 1, "v"), got)
        assertSame(b, p.asBinder())
        fail = true
        // A RemoteException from the binder reaches the caller of onResult.
        assertThrows(RemoteException::class.java) { p.onResult(BundleEvent(Bundle())) }
    }
}
