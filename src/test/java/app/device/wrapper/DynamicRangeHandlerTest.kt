/*
 * Robolectric tests of DynamicRangeHandler, built from a payload plus an integer selector or from
 * a single value, with each test exercising one behaviour. The behaviours covered are a binder
 * call, a state store, a location monitor, session failure handling, a scheduler-backed stream
 * transform, a descriptor filter, and reading dynamic range profiles from camera characteristics.
 * Obs collects stream items and rethrows errors so that an unexpected failure fails the test.
 * RecordingBinder captures what a transaction carried.
 */
package app.device.wrapper

import android.bluetooth.BluetoothGattDescriptor
import android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES as KEY
import android.hardware.camera2.params.DynamicRangeProfiles
import android.location.LocationManager
import android.os.*
import async.*
import ble.*
import camera.*
import characteristics.*
import clients.*
import device.*
import emitters.*
import failures.*
import java.time.Duration
import java.util.UUID
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import ranges.*
import reactive.*
import remoteapi.*
import requests.*
import sources.*
import store.*

private class Obs : ArrayList<Any?>(), StreamObserver {
    override fun onNext(item: Any?) { add(item) }
    override fun onError(error: Throwable) = throw error
    override fun onComplete() {}
}

private class RecordingBinder(val read: (Parcel) -> List<Any?>) : Binder() {
    var got: List<Any?>? = null
    /**
     * Returns true to mark the transaction handled. It stores the code, flags and reply parcel
     * followed by the fields read by the given reader, which must consume the interface token
     * first.
     */
    override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int) = true.also { got = listOf(c, f, r) + read(d) }
}

@RunWith(RobolectricTestRunner::class)
class DynamicRangeHandlerTest {
    /**
     * Selector 12 sends transaction 1 with flags 1, no reply parcel, then the int 1 and the string
     * "r", and completes the source with null at once. The RequestApi form uses code 2, includes a
     * ResultForwarder binder, and completes only when that forwarder receives transaction 1. A
     * RemoteException from the binder propagates and leaves the source incomplete.
     */
    @Test fun accept() {
        val a = RecordingBinder { it.enforceInterface("x"); listOf(it.readInt(), it.readString()) }
        var s = ResultSource()
        DynamicRangeHandler(RequestData("r"), 12).accept(DataClient(DataService(a, "x")), s)
        assertEquals(listOf(1, 1, null, 1, "r"), a.got)
        assertTrue(s.isComplete && s.result == null)
        val b = RecordingBinder { it.enforceInterface("y"); listOf(it.readStrongBinder(), it.readInt(), it.readString(), it.readStrongBinder()) }
        s = ResultSource()
        DynamicRangeHandler(RequestApi(), RequestPayload("p")).accept(RequestClient(RequestService(b, "y")), s)
        val fw = b.got!![3] as ResultForwarder
        assertEquals(listOf(2, 1, null, fw, 1, "p", null), b.got)
        assertFalse(s.isComplete)
        val p = Parcel.obtain(); p.writeInterfaceToken(ResultForwarder.DESCRIPTOR); p.writeInt(0)
        fw.transact(1, p, null, 0)
        assertTrue(s.isComplete && s.result == null)
        s = ResultSource()
        assertThrows(RemoteException::class.java) { DynamicRangeHandler(null, 12).accept(DataClient(DataService(RecordingBinder { throw RemoteException() }, "x")), s) }
        assertFalse(s.isComplete)
    }

    /**
     * Each pair is (new state, expected current). An equal ValueState keeps the existing instance,
     * while failures and new values replace it. Once closed, a failure no longer replaces the
     * state. An unknown StoreState subclass makes the next update throw.
     */
    @Test fun state() {
        val h = DynamicRangeHandler(11)
        assertSame(UninitializedState.INSTANCE, h.currentState())
        val v = ValueState(0, 1); val w = ValueState(0, 2); val f = ReadFailedState(Exception(), 3); val c = ClosedState(null)
        for ((n, e) in listOf(v to v, ValueState(0, 1) to v, f to f, v to v, w to w, c to c, f to c)) {
            h.updateState(n); assertSame(e, h.currentState())
        }
        val u = DynamicRangeHandler(11); u.updateState(object : StoreState(1) {})
        assertThrows(UnexpectedBranchException::class.java) { u.updateState(v) }
    }

    /**
     * Subscribing registers one broadcast receiver and emits true. Disabling location emits false
     * once the looper idles, and dispose unregisters the receiver.
     */
    @Test fun location() {
        val app = RuntimeEnvironment.getApplication()
        val lm = app.getSystemService(LocationManager::class.java)
        val o = Obs(); val e = Emitter(o)
        DynamicRangeHandler(LocationMonitor(app, LocationStatus(app.contentResolver, lm)), 0).subscribe(e)
        val regs = { shadowOf(app).registeredReceivers.size }
        assertEquals(1, regs())
        shadowOf(lm).setLocationEnabled(false); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), o)
        e.dispose(); assertEquals(0, regs())
    }

    /**
     * A failure on b marks a and b finished, leaves c alone and drops b from the registry. With a
     * removed, a failure on a finishes c.
     */
    @Test fun failure() {
        val r = SessionRegistry(); val (a, b, c) = List(3) { SessionHandle(r) }
        DynamicRangeHandler(b, 0).onFailure(Exception())
        assertEquals(listOf(true, true, false), listOf(a.finished, b.finished, c.finished))
        assertEquals(setOf(a, c), r.sessions)
        r.sessions.remove(a); DynamicRangeHandler(a, 0).onFailure(Exception())
        assertTrue(c.finished)
    }

    /**
     * Items pass through unchanged as the clock advances. A null scheduler throws
     * NullPointerException with that message already at transform time, before any subscribe.
     */
    @Test fun intervals() {
        var up: StreamObserver? = null
        val s = object : Stream() { override fun subscribe(observer: StreamObserver) { up = observer } }
        val o = Obs()
        DynamicRangeHandler(SchedulerHolder(schedulers.Scheduler()), 0).transform(s).subscribe(o)
        for (n in 2L..3L) { ShadowSystemClock.advanceBy(Duration.ofSeconds(n)); up!!.onNext(n) }
        assertEquals(listOf(2L, 3L), o)
        assertEquals("scheduler is null", assertThrows(NullPointerException::class.java) { DynamicRangeHandler(SchedulerHolder(null), 0).transform(s) }.message)
    }

    /**
     * The filter holds when target and event descriptor are the same object, or both null. It
     * fails for a different descriptor, even one built the same way, and for a null target with a
     * non-null descriptor.
     */
    @Test fun filter() {
        val d = BluetoothGattDescriptor(UUID.randomUUID(), 0)
        val t = { target: BluetoothGattDescriptor?, e: BluetoothGattDescriptor? -> DynamicRangeHandler(target, 0).test(DescriptorEvent(e)) }
        assertEquals(listOf(true, false, false, true), listOf(t(d, d), t(d, BluetoothGattDescriptor(UUID.randomUUID(), 0)), t(null, d), t(null, null)))
    }

    /**
     * Without the profiles key, the shared DEFAULT is returned. With it, the result has kind 10
     * and wraps the very profiles object that was set.
     */
    @Test fun ranges() {
        val cc = ShadowCameraCharacteristics.newCameraCharacteristics()
        val f = { DynamicRangeHandler.fromCharacteristics(CharacteristicsWrapper(cc)) }
        assertSame(DefaultRanges.DEFAULT, f())
        val p = DynamicRangeProfiles(longArrayOf(DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10, 0))
        shadowOf(cc).set(KEY, p)
        val h = f()
        assertEquals(10, h.kind); assertSame(p, (h.target as ProfileRanges).profiles)
    }
}
