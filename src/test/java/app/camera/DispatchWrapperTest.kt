/*
 * Robolectric tests for DispatchWrapper, each building it through a different constructor and
 * checking one behavior: stack trimming, scan-record accessors, stream collection, a binder
 * transaction, camera closing and access, task chaining, request queueing, field specs,
 * pending-result failure and event posting. Two shadow classes replace behavior of CameraManager
 * and CameraCaptureSessionImpl, while the shared lists ev and got record what the fakes observed.
 */
package app.camera

import android.hardware.camera2.*
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.impl.*
import android.os.*
import androidx.camera.core.impl.j0_2
import compat.*
import device.*
import dispatch.*
import encoding.*
import org.junit.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals as eq
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.setStaticField
import providers.LazyProvider
import stacktrace.StackTraceTrimmer
import session.*
import session.ControllerState.*
import stream.*
import taskutil.TaskUtils.forResult
import kotlin.coroutines.*

typealias A = Array<StackTraceElement>

@Implements(CameraManager::class)
class Denied {
  @Implementation fun getCameraCharacteristics(id: String): CameraCharacteristics = throw CameraAccessException(CameraAccessException.CAMERA_ERROR)
}

/**
 * Top-level, so the Rec shadow can store the arguments of its last call where captureSession reads
 * them.
 */
var got = listOf<Any?>()

/**
 * Records the request, callback and handler, and returns 7 and 8 so a test can see that return
 * values pass through.
 */
@Implements(CameraCaptureSessionImpl::class)
class Rec {
  @Implementation fun setRepeatingRequest(r: CaptureRequest, c: CaptureCallback, h: Handler): Int { got = listOf(r, c, h); return 7 }
  @Implementation fun captureBurst(r: List<CaptureRequest>, c: CaptureCallback, h: Handler): Int { got = listOf(r, c, h); return 8 }
}

@RunWith(RobolectricTestRunner::class)
class DispatchWrapperTest {
  val ctx = RuntimeEnvironment.getApplication()
  val main = Handler(Looper.getMainLooper())
  val cm = ctx.getSystemService(CameraManager::class.java)
  val ev = mutableListOf<Any?>()
  var ran = 0
  /**
   * Runs each task inline while counting it in ran, so a test can tell executor dispatch apart
   * from direct calls.
   */
  val ex = executors.CallbackExecutor { ran++; it.run() }
  /**
   * Records each opened device, and a c marker on close, into ev.
   */
  val cb = object : CameraDevice.StateCallback() {
    override fun onOpened(d: CameraDevice) { ev += d }
    override fun onDisconnected(d: CameraDevice) {}
    override fun onError(d: CameraDevice, e: Int) {}
    override fun onClosed(d: CameraDevice) { ev += "c" }
  }

  /**
   * Runs the tasks queued on the main looper; callbacks posted there are seen only after this.
   */
  fun idle() = shadowOf(main.looper).idle()
  fun add(id: String) = shadowOf(cm).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())
  /**
   * Registers camera 0 before building the camera wrapper.
   */
  fun cams() = add("0").let { DispatchWrapper(ctx, HandlerRegistry(main)) }
  /**
   * Starts a suspend block and returns its failure, or null on success; the initial 0 remains if
   * the block did not finish synchronously.
   */
  fun run(b: suspend () -> Unit): Any? {
    var r: Any? = 0
    b.startCoroutine(Continuation(EmptyCoroutineContext) { r = it.exceptionOrNull() })
    return r
  }
  /**
   * Builds n frames whose line numbers run from 0 to n-1.
   */
  fun fr(n: Int) = A(n) { StackTraceElement("C", "m", null, it) }
  /**
   * Builds a wrapper from a single trimmer that applies f.
   */
  fun tr(f: (A) -> A) = DispatchWrapper(arrayOf<StackTraceTrimmer>(object : StackTraceTrimmer { override fun trim(e: A) = f(e) }))

  @Test fun trim() {
    val a = fr(1024)
    // An identity trimmer given 1024 frames hands back the same array instance.
    assertSame(a, tr { it }.trim(a))
    eq(500, tr { it.sliceArray(0 until 500) }.trim(fr(3000)).size)
    // With 3000 frames, the result keeps line numbers 0 to 3 and 2997 to 2999, seven frames in
    // all.
    eq(listOf(0, 1, 2, 3, 2997, 2998, 2999), tr { it }.trim(fr(3000)).map { it.lineNumber })
    // With no trimmers, 1025 frames are expected to throw ArrayIndexOutOfBoundsException.
    assertThrows(ArrayIndexOutOfBoundsException::class.java) { DispatchWrapper(arrayOf()).trim(fr(1025)) }
  }
  @Test fun scanRecord() {
    // Parsed by the platform ScanRecord, so each wrapper accessor is compared with the platform's
    // own result.
    val b = byteArrayOf(4, 9, 97, 98, 99, 5, -1, -32, 0, 1, 2, 3, 3, 13, 24, 5, 22, 15, 24, 7, 8, 3, 20, 0, 24)
    val r = android.bluetooth.le.ScanRecord.parseFromBytes(b)
    val w = DispatchWrapper(r, 0, null)
    val sd = r.serviceData
    eq(listOf("abc", r.manufacturerSpecificData, r.serviceUuids, sd, b), listOf(w.deviceName(), w.allManufacturerData(), w.serviceUuids(), w.allServiceData(), w.recordBytes()))
    // Manufacturer id 0xE0 and the first service data key are expected to give 1, 2 and 7, 8.
    eq(listOf<Byte>(1, 2, 7, 8), w.manufacturerData(0xE0)!!.toList() + w.serviceData(sd.keys.first())!!.toList())
    val s = r.serviceSolicitationUuids
    eq(s, w.solicitationUuids())
    // SDK_INT is forced to P for one lookup and restored in finally, so later tests see the usual
    // level.
    val sdk = { n: Int -> setStaticField(Build.VERSION::class.java, "SDK_INT", n) }
    sdk(Build.VERSION_CODES.P)
    try { eq(s, w.solicitationUuids()) } finally { sdk(Build.VERSION_CODES.VANILLA_ICE_CREAM) }
    // A null record parses to an empty solicitation list.
    assertTrue(ScanRecordParser.parse(null).solicitationUuids.isEmpty())
  }
  @Test fun collect() {
    val c = object : StreamCollector { override suspend fun emit(v: Any?) { ev += v } }
    val x = Exception()
    val up = object : DataStream { override suspend fun collect(c: StreamCollector) { c.emit(1); throw x } }
    val h = object : operators.ErrorHandler { override suspend fun invoke(c: StreamCollector, e: Throwable) { ev.addAll(listOf(c, e)) } }
    // The handler receives the collector and x after 1 is emitted, and collection then ends
    // without failure.
    assertNull(run { DispatchWrapper(up, 5, h).collect(c) })
    eq(listOf(1, c, x), ev)
    ev.clear()
    // The condition it < 3 lets only 1 and 2 through and the trailing 1 is not collected, so
    // collection stops at the first rejected item.
    assertNull(run { DispatchWrapper(j0_2(listOf(1, 2, 3, 4, 1), 0, null), 0, conditions.Condition { (it as Int) < 3 }).collect(c) })
    eq(listOf(1, 2), ev)
    val ab = streaminternal.AbortCollectionException(c)
    val e = object : StreamCollector { override suspend fun emit(v: Any?) = throw ab }
    // An AbortCollectionException thrown by the collector comes back as the block's failure, as
    // the same instance.
    assertSame(ab, run { DispatchWrapper(j0_2(listOf(1), 0, null), 0, conditions.Condition { true }).collect(e) })
  }
  @Test fun execute() {
    // Fake binder that checks the interface token, records the code, string, int and the bundle's
    // k value, then replies with an optional Bundle.
    val auth = { reply: Bundle? -> object : Binder() {
      override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean {
        d.enforceInterface("com.google.android.auth.IAuthManagerService")
        ev.addAll(listOf(c, d.readString(), d.readInt(), Bundle.CREATOR.createFromParcel(d).getString("k")))
        r!!.writeNoException()
        r.writeInt(if (reply == null) 0 else 1)
        reply?.writeToParcel(r, 0)
        return true
      }
    } }
    val w = DispatchWrapper("token", 0, Bundle().apply { putString("k", "v") })
    assertNull(w.execute(auth(Bundle().apply { putBoolean("booleanResult", true) })))
    // The transaction uses code 2 and carries the token, then 1, then the options bundle with k
    // set to v.
    eq(listOf(2, "token", 1, "v"), ev)
    // An Error entry in the reply surfaces as ServiceCallException carrying its text.
    eq("BadToken", assertThrows(core.ServiceCallException::class.java) { w.execute(auth(Bundle().apply { putString("Error", "BadToken") })) }.message)
    // A missing reply bundle becomes an IOException and logs once under ServiceCall.
    eq("Service unavailable.", assertThrows(java.io.IOException::class.java) { w.execute(auth(null)) }.message)
    eq("Service call returned null.", ShadowLog.getLogsForTag("ServiceCall").single().msg)
  }
  @Test fun finishClose() {
    val w = cams()
    // Each case pairs a controller state with an error code; only CLOSING with 0 and REOPENING
    // with 1 are expected to close the device.
    for ((i, se) in listOf(CLOSING to 0, REOPENING to 1, REOPENING to 0, OPENED to 0, CLOSING to 0).withIndex()) {
      w.openCamera("0", ex, cb)
      idle()
      val c = CameraController()
      val f = object : futures.PendingFuture {}
      c.state = se.first; c.errorCode = se.second; c.cameraDevice = ev.last() as CameraDevice; c.pendingCloses += f
      // A second pending future keeps the final CLOSING case from closing the device.
      if (i == 4) c.pendingCloses += object : futures.PendingFuture {}
      // A failure keeps f pending, and a success removes it.
      DispatchWrapper(f, 0, c).apply { onFailure(Exception()); assertTrue(f in c.pendingCloses); onSuccess(null) }
      idle()
      // Checks that f is gone, and whether cameraDevice was cleared and onClosed was reported, for
      // each case.
      eq(listOf(false, i < 2, i < 2), listOf(f in c.pendingCloses, c.cameraDevice == null, ev.last() == "c"))
    }
  }
  @Test fun get() {
    val d = RequestDispatcher()
    val i = storage.StorageIndex()
    // Each wrapper builds its object from the lazily provided values, which are checked below
    // field by field.
    val lc = DispatchWrapper(LazyProvider { d }, 2, LazyProvider { i }).get() as loading.LoadCoordinator
    val lm = ctx.getSystemService("location")
    val ls = DispatchWrapper(LazyProvider { ctx.contentResolver }, 14, LazyProvider { lm }).get() as LocationStatus
    val ts = TrackerSettings()
    val lt = DispatchWrapper(factory.InstanceHolder(ctx), 0, LazyProvider { ts }).get() as LocationTracker
    eq(listOf(d, i, ctx.contentResolver, lm, ctx, ts), listOf(lc.dispatcher, lc.index, ls.contentResolver, ls.locationManager, lt.context, lt.settings))
  }
  @Test fun then() {
    val m = Bundle().apply { putString("google.messenger", "") }
    var reply = Bundle()
    val rpc = messaging.MessengerRpc { reply }
    val w = DispatchWrapper(rpc, 0, m)
    val t = { x: DispatchWrapper -> x.then(forResult(m)) as tasks.PendingTask }
    // Inputs other than m, here an empty Bundle and a failed task, are returned as the same
    // instance.
    for (k in listOf(forResult(Bundle()), tasks.TaskSource().apply { setError(Exception()) }.task)) assertSame(k, w.then(k))
    // With m as input, the RPC receives m and its reply becomes the result.
    assertSame(reply, t(w).result)
    assertSame(m, rpc.lastRequest)
    reply = m
    // A reply identical to m gives a null result.
    assertNull(t(w).result)
    val e = RuntimeException()
    // An exception thrown by the RPC becomes the task's exception.
    assertSame(e, t(DispatchWrapper(messaging.MessengerRpc { throw e }, 0, m)).exception)
  }
  @Test fun start() {
    ShadowLog.setLoggable("Request", android.util.Log.DEBUG)
    val d = RequestDispatcher()
    val r = requests.Request()
    val job = jobs.JobHandle()
    // Starting queues one QueuedRequest that holds the request and the job, and logs it at debug
    // level.
    DispatchWrapper(r, 0, d).start(job)
    val q = d.queues.pending.single() as QueuedRequest
    eq(listOf(r, job), listOf(q.request, q.job))
    eq("QUEUED   Request(${System.identityHashCode(r)})", ShadowLog.getLogsForTag("Request").single().msg)
    // Cancelling once returns true and empties the queue; a second cancel returns false.
    eq(listOf(true, true, false), listOf(job.cancel(null), d.queues.pending.isEmpty(), job.cancel(null)))
  }
  @Test fun contribute() {
    val (e1, e2) = List(2) { DispatchWrapper(0) }
    val b = contextual.ContextBuilder()
    // The returned builder holds e1 then e2, while b stays empty.
    eq(listOf(e1, e2), DispatchWrapper(e1, 0, e2).contribute(b).elements())
    assertTrue(b.elements().isEmpty())
  }
  @Test fun fieldSpec() {
    val w = DispatchWrapper("f", 0)
    // Without properties, the spec has an empty map.
    eq(schema.FieldSpec("f", emptyMap()), w.build())
    val p = FieldProperty(1)
    w.withProperty(p)
    val s = w.build()
    w.withProperty(FieldProperty(2))
    // A spec keeps the property set before build, keyed by FieldPropertyType, even after a later
    // withProperty.
    eq(schema.FieldSpec("f", mapOf(FieldPropertyType::class.java to p)), s)
    // The built property map is read-only.
    assertThrows(UnsupportedOperationException::class.java) { (s.properties as MutableMap<*, *>).clear() }
  }
  @Test fun failPending() {
    val w = DispatchWrapper(19)
    val r = List(2) { com.google.android.gms.common.api.internal.BasePendingResult<Any>() }
    val t = List(2) { tasks.TaskSource() }
    (w.first as MutableMap<Any, Any>) += mapOf(r[0] to true, r[1] to false)
    (w.second as MutableMap<Any, Any>) += mapOf(t[0] to true, t[1] to false)
    val s = com.google.android.gms.common.api.Status(8, null)
    val st = { i: Int -> listOf(r[i].failureStatus, (t[i].task.exception as api.StatusException?)?.status) }
    // The first call fails only the entries mapped to true; passing true then fails the remaining
    // ones as well.
    w.failPending(false, s)
    eq(listOf(s, s, null, null), st(0) + st(1))
    w.failPending(true, s)
    eq(listOf(s, s), st(1))
  }
  @Test fun anyActive() {
    val w = DispatchWrapper(3)
    val f = w.second as tracking.ActivityFlag
    // anyActive follows the flag through false, true and false.
    eq(listOf(false, true, false), listOf(false, true, false).map { f.setActive(it); w.anyActive() })
  }
  @Test fun stringResource() {
    val w = DispatchWrapper(ctx)
    // first is the package name; a known string resource resolves, and an unknown name gives null.
    eq(listOf("app.main", "app.main", null), listOf(w.first, w.stringResource("resource_package_marker"), w.stringResource("nope")))
  }
  @Test fun cameraManager() {
    val w = cams()
    eq(cm.getCameraCharacteristics("0"), w.cameraCharacteristics("0"))
    w.openCamera("0", ex, cb)
    // Nothing runs through ex until the looper idles.
    eq(0, ran)
    idle()
    assertTrue(ev.single() is CameraDevice)
    val m = object : AvailabilityMonitor() { override fun onCameraAvailable(id: String) { ev += id } }
    w.registerAvailability(ex, m)
    // Registering the same monitor again is ignored, so its failing executor never runs.
    w.registerAvailability({ fail() }, m)
    val a = (w.second as HandlerRegistry).callbacks[m] as AvailabilityCallbackAdapter
    add("1")
    w.unregisterAvailability(m)
    add("2")
    // Camera 1 is reported before unregistering and camera 2 is not; ex has run twice and the
    // adapter is disabled.
    eq(listOf("1", 2, true), listOf(ev.last(), ran, a.disabled))
    assertTrue(w.concurrentCameraIds().isEmpty())
  }
  @Config(shadows = [Denied::class])
  @Test fun cameraDenied() {
    // A CameraAccessException from the Denied shadow comes back as CameraAccessFailure with reason
    // CAMERA_ERROR.
    eq(CameraAccessException.CAMERA_ERROR, assertThrows(CameraAccessFailure::class.java) { DispatchWrapper(ctx, HandlerRegistry(main)).cameraCharacteristics("0") }.reason)
  }
  @Config(shadows = [Rec::class])
  @Test fun captureSession() {
    val s = org.robolectric.shadow.api.Shadow.newInstanceOf(CameraCaptureSessionImpl::class.java)
    val w = DispatchWrapper(s, SessionHandler(main))
    val req = CaptureRequest.Builder(CameraMetadataNative(), false, -1, "0", null).build()
    val cc = object : CaptureCallback() { override fun onCaptureSequenceAborted(s: CameraCaptureSession, id: Int) { ev += id } }
    // The session receives the request, an adapter callback and the main handler; 7 is the value
    // Rec returns.
    eq(7, w.setRepeatingRequest(req, ex, cc))
    // got without its callback leaves only the request and the handler.
    eq(listOf(req, main), got - got[1])
    (got[1] as CaptureCallbackAdapter).onCaptureSequenceAborted(s, 5)
    val list = arrayListOf(req)
    eq(8, w.captureBurst(list, ex, CaptureCallbackAdapter(ex, cc)))
    eq(listOf(list, main), got - got[1])
    (got[1] as CaptureCallbackAdapter).onCaptureSequenceAborted(s, 6)
    // Both aborted sequence ids reach cc, and ran ends at 3 across the two forwarded events.
    eq(listOf(5, 6, 3), ev + ran)
  }
  @Test fun postEvent() {
    val l = Any()
    val e = events.DispatchedEvent { ev += it }
    // A wrapper backed by a handler posts the event for later, and one with a null handler
    // delivers nothing.
    DispatchWrapper(main, 0, l).postEvent(e)
    DispatchWrapper(null, 0, l).postEvent(e)
    assertTrue(ev.isEmpty())
    idle()
    // After idling, only the posted event has delivered l.
    eq(listOf(l), ev)
  }
}
