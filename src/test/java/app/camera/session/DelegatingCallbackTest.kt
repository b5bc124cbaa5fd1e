/*
 * Robolectric tests that wrap many unrelated targets in DelegatingCallback, mostly built from a
 * target plus an integer selector, and check what each callback method does to its target. The
 * targets include a video renderer, a camera controller, a session controller, a value store, a
 * config source, a layout component, providers, latches, event sinks and streams. Each test builds
 * the target, calls one callback method, then checks the target's fields, the logs for a tag, or
 * the exception thrown. Work posted to the main looper is observed only after idle() runs it.
 */
package app.camera.session

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.os.*
import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.*
import async.*
import cache.BoundedCache
import camera.*
import camera.CameraState.*
import capture.SessionController
import channel.*
import config.ConfigSource
import coroutines.Resumable
import events.EventSinkHolder
import flow.DataFlow
import functions.SuspendTransform
import java.time.Duration
import java.util.concurrent.*
import java.util.function.Consumer
import kotlin.jvm.internal.ClassReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import providers.LazyProvider
import reactive.*
import render.*
import schedulers.*
import sources.*
import storage.TransformWrapper
import store.ValueStore
import suspending.CancellableResume

/**
 * Records listener calls: add receives the activity and then the consumer, so layoutListener reads
 * them at indices 0 and 1; rm keeps the last consumer removed.
 */
class Comp {
    val add = ArrayList<Any>()
    var rm: Any? = null
    fun addWindowLayoutInfoListener(a: Activity, c: Consumer<*>) { add += a; add += c }
    fun removeWindowLayoutInfoListener(c: Consumer<*>) { rm = c }
}

@RunWith(RobolectricTestRunner::class)
class DelegatingCallbackTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Turns the ShadowLog entries for tag t into (level, message) pairs so whole log sequences can
     * be compared.
     */
    private fun logs(t: String = "Camera2CameraImpl") = ShadowLog.getLogsForTag(t).map { it.type to it.msg }
    private inline fun <reified T : Throwable> fails(crossinline f: () -> Unit) = assertThrows(T::class.java) { f() }

    /**
     * Rendering without an output surface throws NullPointerException and reports nothing. Once a
     * surface exists, firstFrameReported is set at once, but the listener gets (surface, t0) only
     * after the looper idles. The 50 ms clock advance shows the timestamp is the render time, not
     * the delivery time.
     */
    @Test fun frames() {
        val g = ArrayList<Any?>()
        val r = SurfaceVideoRenderer(VideoEventDispatcher(Handler(Looper.getMainLooper())) { o, t -> g += o; g += t })
        val d = DelegatingCallback(r, 0)
        fails<NullPointerException> { d.onFrameRendered() }
        idle()
        assertFalse(r.firstFrameReported || g.any())
        r.outputSurface = Surface(SurfaceTexture(0))
        val t0 = SystemClock.elapsedRealtime()
        d.onFrameRendered()
        assertTrue(r.firstFrameReported)
        ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        idle()
        assertEquals(listOf(r.outputSurface, t0), g)
        d.onFrameDropped()
        // One dropped frame counts as one decoder buffer and zero input buffers.
        assertEquals(1 to 0, r.droppedDecoderBuffers to r.droppedInputBuffers)
        // A dispatcher with no handler and no listener still lets the first frame be marked
        // reported without throwing.
        val n = SurfaceVideoRenderer(VideoEventDispatcher(null, null)).also { it.outputSurface = r.outputSurface }
        DelegatingCallback(n, 0).onFrameRendered()
        assertTrue(n.firstFrameReported)
    }

    private fun cam(s: CameraState) = CameraController(CameraInfo("0")).also { it.state = s }

    /**
     * In OPENED with openTracker phase 2, onSuccess moves the camera to CONFIGURED. For the
     * failure carrying surface s, g ends as exactly [c2, 0]. So the entry without s posts nothing,
     * and l2 is not invoked even though it sits in both entries.
     */
    @Test fun configureResults() {
        val c = cam(OPENED)
        c.openTracker.phase = 2
        DelegatingCallback(c, 9).onSuccess(null)
        assertEquals(CONFIGURED, c.state)
        val s = Any()
        val g = ArrayList<Any>()
        val l2 = a0_2 { _, _ -> g += 2 }
        val c2 = c0_2(listOf(s), listOf(a0_2 { f, e -> g += f; g += e }, l2))
        c.useCaseRegistry.attach(c0_2(listOf(Any()), listOf(l2)))
        c.useCaseRegistry.attach(c2)
        DelegatingCallback(c, 9).onFailure(D_2("closed", s))
        idle()
        assertEquals(listOf(c2, 0), g)
        assertEquals(listOf(Log.DEBUG to "{0} Posting surface closed"), logs())
    }

    /**
     * A CancellationException only logs at debug and leaves state and lastError untouched.
     * CAMERA_ERROR while OPENED records error code 4 and keeps the state. A TimeoutException logs
     * an error naming camera 0.
     */
    @Test fun configureErrors() {
        val c = cam(OPENING)
        DelegatingCallback(c, 9).onFailure(CancellationException())
        assertEquals(listOf(Log.DEBUG to "{0} Unable to configure camera cancelled"), logs())
        assertEquals(OPENING to null, c.state to c.lastError)
        c.state = OPENED
        DelegatingCallback(c, 9).onFailure(CameraAccessException(CameraAccessException.CAMERA_ERROR))
        assertEquals(OPENED to 4, c.state to c.lastError!!.code)
        DelegatingCallback(cam(CLOSED), 9).onFailure(TimeoutException())
        assertTrue(Log.ERROR to "Unable to configure camera 0, timeout!" in logs())
    }

    /**
     * Every case sets openingCancelled on the handle. Only OPENING with a non-cancellation failure
     * moves the session to RELEASED. Across the three cases exactly one warning is logged under
     * CaptureSession.
     */
    @Test fun openFailure() {
        val o = SessionState.OPENING
        for ((st, e) in listOf(o to Exception(), o to CancellationException(), SessionState.OPENED to Exception())) {
            val h = SessionHandle(SessionRegistry())
            val sc = SessionController().also { it.stateCallback = DelegatingCallback(h, 0); it.state = st }
            DelegatingCallback(sc, 1).onFailure(e)
            assertTrue(h.openingCancelled)
            assertEquals(if (st == o && e !is CancellationException) SessionState.RELEASED else st, sc.state)
        }
        assertEquals(listOf(Log.WARN to "Opening session with fail OPENING"), logs("CaptureSession"))
    }

    @Test fun valueStore() {
        val f = object : DataFlow {}
        var seen: Any? = null
        val d = DelegatingCallback(object : ValueStore {
            // The fake store applies the transform to 1, so the lambda v + 1 yields 2, and it
            // records what it was given so the wrapping can be checked.
            override fun update(t: SuspendTransform, c: Resumable) = t.invoke(1, c).also { seen = t }
            override fun getData() = f
        }, 0)
        assertEquals(2, d.update({ v, _ -> v as Int + 1 }, CancellableResume()))
        assertTrue(seen is TransformWrapper)
        assertSame(f, d.getData())
    }

    /**
     * A thread blocked in awaitRelease logs a warning under Logger when interrupted but keeps
     * waiting until release() is called. A second release and a later awaitRelease return without
     * blocking.
     */
    @Test fun releaseGate() {
        val d = DelegatingCallback(0)
        val t = Thread { d.awaitRelease() }
        t.start()
        // Spins until the worker is actually parked, so the interrupt hits the wait and not the
        // thread start-up.
        while (t.isAlive && t.state != Thread.State.WAITING) Thread.sleep(5)
        t.interrupt()
        // Polls for up to 400 × 5 ms = 2 s for the warning, since it is logged on the worker
        // thread.
        for (i in 1..400) if (logs("Logger").isEmpty()) Thread.sleep(5)
        assertEquals(Log.WARN, logs("Logger")[0].first)
        assertTrue(t.isAlive)
        d.release()
        t.join(5000)
        assertFalse(t.isAlive)
        d.release()
        d.awaitRelease()
    }

    /**
     * The snapshot copies the map when it is created, so changing "a" to 2 afterwards is not seen.
     * Each snapshot gets its own empty defaults object.
     */
    @Test fun snapshot() {
        val m = hashMapOf<String, Any>("a" to 1)
        val d = DelegatingCallback(ConfigSource { m }, 0)
        val s = d.createSnapshot()
        m["a"] = 2
        assertEquals(mapOf("a" to 1), s.values)
        assertTrue(s.defaults.values.isEmpty())
        assertNotSame(s.defaults, d.createSnapshot().defaults)
    }

    /**
     * The registered proxy Consumer forwards String values to the callback and throws
     * ClassCastException for anything else. Disposing the registration removes that same proxy.
     */
    @Test fun layoutListener() {
        val d = DelegatingCallback(javaClass.classLoader, 0)
        val c = Comp()
        val a = Robolectric.buildActivity(Activity::class.java).get()
        val g = ArrayList<Any?>()
        val reg = d.addLayoutListener(c, ClassReference(String::class.java), a) { g += it }
        val p = c.add[1] as Consumer<Any?>
        assertSame(a, c.add[0])
        p.accept("i")
        assertEquals(listOf("i"), g)
        fails<ClassCastException> { p.accept(1) }
        reg.dispose()
        assertSame(p, c.rm)
        assertSame(Consumer::class.java, d.consumerClass())
    }

    /**
     * Selector 3 pairs the provider's source with the global default scheduler. Selector 0 returns
     * a fresh BoundedCache of capacity 10 on each get, and the provider block has run once in
     * total.
     */
    @Test fun supply() {
        val sch = SchedulerRegistry.defaultScheduler
        val lp = LazyProvider { LocalSource() }
        val s = DelegatingCallback(lp, 3).get() as ScheduledSource
        assertEquals(lp.get() to sch, s.source to s.scheduler)
        assertNotNull(sch)
        var runs = 0
        val d = DelegatingCallback(LazyProvider { runs++ }, 0)
        val b = d.get() as BoundedCache
        assertEquals(10, b.capacity)
        assertNotSame(b, d.get())
        assertEquals(1, runs)
        // The default scheduler is static state, so it is restored after the null case to keep
        // other tests unaffected.
        SchedulerRegistry.defaultScheduler = null
        fails<NullPointerException> { DelegatingCallback(lp, 3).get() }
        SchedulerRegistry.defaultScheduler = sch
    }

    /**
     * Selector 2 counts the latch down whatever the result. Selector 0 copies the outcome into the
     * CancellableResume. An exception wins over a later cancel, and a PendingResult that is not a
     * PendingResultImpl causes a ClassCastException.
     */
    @Test fun completion() {
        val l = CountDownLatch(1)
        DelegatingCallback(l, 2).onComplete(PendingResultImpl())
        assertEquals(0, l.count)
        fun run(t: PendingResult) = CancellableResume().also { DelegatingCallback(it, 0).onComplete(t) }
        assertEquals("x", run(PendingResultImpl().apply { setResult("x") }).value)
        val e = Exception()
        assertSame(e, run(PendingResultImpl().apply { setException(e); cancel() }).failure)
        assertTrue(run(PendingResultImpl().apply { cancel() }).isCancelled)
        fails<ClassCastException> {
            run(object : PendingResult { override fun exception() = null; override fun result() = null })
        }
    }

    /**
     * onListen stores a SinkAdapter in the holder, onCancel clears it, and null leaves it empty.
     * Any other Sink type fails the cast.
     */
    @Test fun sink() {
        val h = EventSinkHolder()
        val d = DelegatingCallback(h, 0)
        val a = SinkAdapter()
        d.onListen(null, a)
        assertSame(a, h.sink)
        d.onCancel(null)
        assertNull(h.sink)
        d.onListen(null, null)
        assertNull(h.sink)
        fails<ClassCastException> { d.onListen(null, object : Sink {}) }
    }

    /**
     * The transformed stream passes items and the terminal error through unchanged and in order.
     */
    @Test fun transform() {
        val up = object : Stream() {
            override fun subscribe(o: StreamObserver) {
                o.onNext("a"); o.onNext(2); o.onError(Error("e"))
            }
        }
        val m = DelegatingCallback(null, 0).transform(up)
        val g = ArrayList<Any?>()
        m.subscribe(object : StreamObserver {
            override fun onNext(item: Any?) { g += item }
            override fun onError(e: Throwable) { g += e.message }
            override fun onComplete() {}
        })
        assertEquals(listOf("a", 2, "e"), g)
    }
}
