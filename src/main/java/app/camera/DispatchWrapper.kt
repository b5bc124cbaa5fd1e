/*
 * Each instance bundles two untyped slots, first and second, with an integer kind fixed by the
 * constructor, and every method casts those slots to the types it needs. Only the methods that fit
 * how an instance was built can run without a ClassCastException. The camera2 members pair a
 * CameraManager or CameraCaptureSession with a handler or registry, wrap callbacks so they run on
 * a given executor, and turn CameraAccessException into CameraAccessFailure. Other members read a
 * Bluetooth scan record, shorten stack traces, guard stream collection, make a binder call, fail
 * pending results, build field specs and create objects from providers. All state lives in the two
 * slots, and withProperty has to run before build for the spec to carry properties.
 */
package app.camera

import android.bluetooth.le.ScanRecord
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelUuid
import android.util.Log
import android.util.SparseArray

import androidx.camera.core.impl.F_2
import androidx.camera.core.impl.j0_2
import androidx.lifecycle.B_2

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.auth.G_2

import api.StatusException
import bindings.BindingProvider
import callbacks.ResultCallback
import cancellation.CancelListener
import cancellation.CancellationRegistry
import checks.ContextChecks
import compat.AvailabilityCallbackAdapter
import compat.CameraAccessFailure
import compat.DeviceCloser
import compat.SessionHandler
import compat.StateCallbackAdapter
import conditions.Condition
import contextual.ContextBuilder
import contextual.ContextContributor
import contextual.ContextElement
import contextual.ContextResult
import core.CameraStatus
import core.CameraStatusSnapshot
import core.ServiceCallException
import device.LocationStatus
import device.LocationTracker
import device.ScanRecordParser
import device.TrackerSettings
import dispatch.QueuedRequest
import dispatch.RequestDispatcher
import encoding.FieldProperty
import encoding.FieldPropertyType
import events.DispatchedEvent
import executors.CallbackExecutor
import factory.InstanceFactory
import factory.InstanceHolder
import futures.PendingFuture
import inject.CancelCallback
import inject.ValueProvider
import jobs.JobHandle
import loading.LoadCoordinator
import messaging.DirectExecutor
import messaging.MessengerRpc
import messaging.ResponseContinuation
import operators.ErrorHandler
import operators.LimitingCollector
import providers.LazyProvider
import requests.Request
import requests.RequestLog
import schema.FieldSpec
import scheduling.CancellableTask
import session.AvailabilityMonitor
import session.CameraController
import session.CaptureCallbackAdapter
import session.ControllerState
import sources.SourceProvider
import stacktrace.StackTraceTrimmer
import storage.StorageIndex
import stream.DataStream
import stream.HandlerRegistry
import stream.StreamCatching
import stream.StreamCollector
import streaminternal.AbortCollectionException
import strings.TaggedName
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskSource
import trace.FrameTrimmer
import tracking.ActivityFlag
import workarounds.CaptureWorkaround
import workarounds.WorkaroundRegistry

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock

// What [first] and [second] hold, and which members apply, depends on [kind].
open class DispatchWrapper(var first: Any?, val kind: Int, var second: Any?) : ScanRecordSource, InstanceFactory, StackTraceTrimmer, DataStream, TaskContinuation, CancellableTask, ContextElement, ContextContributor, ResultCallback {

    /**
     * Takes the same values in a different parameter order, and the Boolean is not used; it only
     * tells this signature apart from the primary constructor.
     */
    constructor(second: Any?, first: Any?, kind: Int, swapped: Boolean) : this(first, kind, second)

    /**
     * Only kinds 3, 18 and 19 fill the slots here. Kind 3 gives two activity flags for anyActive,
     * kind 18 a lock and an insertion-ordered map, and kind 19 two synchronized weak-key maps,
     * which is the shape failPending expects. Every other kind leaves both slots null.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> ActivityFlag()
            18 -> ReentrantLock()
            19 -> Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            else -> null
        },
        kind,
        when (kind) {
            3 -> ActivityFlag()
            18 -> LinkedHashMap<Any?, Any?>()
            19 -> Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            else -> null
        }
    )

    /**
     * Checks the context first, then stores the package name that owns a fixed resource id in
     * first and the Resources in second, so stringResource looks names up in that package.
     */
    constructor(context: Context) : this(
        kotlin.run {
            ContextChecks.validate(context)
            context.getResources().getResourcePackageName(2131755066)
        },
        22,
        context.getResources()
    )

    /**
     * For kind 23, first holds the registered CaptureWorkaround, whatever the registry returns,
     * and second holds a TaggedName. For any other kind the name goes in first and second stays
     * null, which is the start state withProperty and build rely on.
     */
    constructor(name: String, kind: Int) : this(
        when (kind) {
            23 -> WorkaroundRegistry.current.get(CaptureWorkaround::class.java)
            else -> name
        },
        kind,
        when (kind) {
            23 -> TaggedName(name)
            else -> null
        }
    )

    /**
     * Kind 21 serves openCamera, cameraCharacteristics and both availability methods, with the
     * registry supplying the handler and the callback map.
     */
    constructor(context: Context, registry: HandlerRegistry) : this(
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager,
        21,
        registry
    )

    /**
     * Kind 17 seeds second with a CLOSED snapshot that has no error, so it holds a value before
     * any state change arrives.
     */
    constructor(stateSource: androidx.camera.core.impl.w_2) : this(
        stateSource,
        17,
        B_2().apply { i(CameraStatusSnapshot(CameraStatus.CLOSED, null)) }
    )

    /**
     * Kind 20 serves setRepeatingRequest and captureBurst, which dispatch on the handler held by
     * the SessionHandler.
     */
    constructor(session: CameraCaptureSession, handler: SessionHandler) : this(session, 20, handler)

    /**
     * Kind 4 serves trim, with a FrameTrimmer built with 7 held in second as the last resort.
     */
    constructor(strategies: Array<StackTraceTrimmer>) : this(strategies, 4, FrameTrimmer(7))

    /**
     * When first holds no handler, the event is dropped without any error.
     */
    fun postEvent(event: DispatchedEvent) {
        val handler = first as Handler?
        if (handler != null) {
            handler.post(F_2(this, 19, event))
        }
    }

    /**
     * The map is created on first use and keyed by the FieldPropertyType class, so a second call
     * replaces the earlier property rather than adding one.
     */
    fun withProperty(property: FieldProperty) {
        if (second == null) {
            second = HashMap<Any?, Any?>()
        }
        (second as HashMap<Any?, Any?>).put(FieldPropertyType::class.java, property)
    }

    /**
     * Each map is copied under its own lock and the copies are iterated, so failing an entry can't
     * clash with changes to the live maps. The values are Booleans: with includeAll false, only
     * entries marked true fail. For example, {r1=true, r2=false} fails only r1.
     */
    fun failPending(includeAll: Boolean, status: Status) {
        val results = synchronized(first as Map<Any?, Any?>) {
            HashMap(first as Map<Any?, Any?>)
        }
        val tasks = synchronized(second as Map<Any?, Any?>) {
            HashMap(second as Map<Any?, Any?>)
        }
        for ((key, value) in results) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).d(status)
        }
        for ((key, value) in tasks) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as TaskSource).setError(StatusException(status))
        }
    }

    /**
     * Arrays of up to 1024 frames come back unchanged. Longer ones go through the strategy, and if
     * the result is still over 1024 the FrameTrimmer in second is applied. For example, 3000
     * frames cut to 1500 get the fallback, while a cut to 800 is returned as it is.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        return if (elements.size <= 1024) elements else {
            val strategies = first as Array<StackTraceTrimmer>
            var trimmed = elements
            for (index in 0 until 1) {
                val strategy = strategies[index]
                if (trimmed.size <= 1024) break
                trimmed = strategy.trim(elements)
            }
            if (trimmed.size <= 1024) trimmed else (second as FrameTrimmer).trim(trimmed)
        }
    }

    override fun onFailure(error: Throwable) {
    }

    /**
     * From Android Q the platform exposes solicitation UUIDs directly. On older releases they are
     * read by parsing the record's raw bytes.
     */
    override fun solicitationUuids(): List<ParcelUuid>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) (first as ScanRecord).getServiceSolicitationUuids() else ScanRecordParser.parse((first as ScanRecord).getBytes()).solicitationUuids
    }

    /**
     * This and the following accessors pass straight through to the ScanRecord in first and return
     * whatever it reports.
     */
    override fun deviceName(): String? {
        return (first as ScanRecord).getDeviceName()
    }

    override fun allManufacturerData(): SparseArray<ByteArray>? {
        return (first as ScanRecord).getManufacturerSpecificData()
    }

    override fun manufacturerData(manufacturerId: Int): ByteArray? {
        return (first as ScanRecord).getManufacturerSpecificData(manufacturerId)
    }

    override fun allServiceData(): Map<ParcelUuid, ByteArray>? {
        return (first as ScanRecord).getServiceData()
    }

    override fun serviceData(uuid: ParcelUuid): ByteArray? {
        return (first as ScanRecord).getServiceData(uuid)
    }

    override fun serviceUuids(): List<ParcelUuid>? {
        return (first as ScanRecord).getServiceUuids()
    }

    override fun recordBytes(): ByteArray? {
        return (first as ScanRecord).getBytes()
    }

    /**
     * Kind 5 collects while catching upstream errors and hands any error, together with the
     * collector, to the handler; a clean finish does nothing more. Other kinds wrap the collector
     * in a LimitingCollector, which stops the upstream by throwing AbortCollectionException. An
     * abort owned by this wrapper is the expected early stop and is swallowed. An abort owned by
     * any other collector is rethrown so its own owner can catch it.
     */
    override suspend fun collect(collector: StreamCollector) {
        when (kind) {
            5 -> {
                val error = StreamCatching.collectCatching(first as DataStream, collector)
                if (error != null) {
                    (second as ErrorHandler).invoke(collector, error)
                }
            }
            else -> {
                val upstream = first as j0_2
                val limiting = LimitingCollector(second as Condition, collector)
                try {
                    upstream.y(limiting)
                } catch (abort: AbortCollectionException) {
                    if (abort.owner !== limiting) {
                        throw abort
                    }
                }
            }
        }
    }

    override fun execute(binder: IBinder?): Any? {
        G_2.d
        // The binder's local interface is used when it lives in this process; otherwise a proxy
        // wraps the binder for remote calls.
        val service = if (binder == null) null else {
            val local = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService")
            if (local is com.google.android.gms.internal.auth.O_2) local else com.google.android.gms.internal.auth.r_2(
                binder,
                "com.google.android.auth.IAuthManagerService",
                5
            )
        }
        val proxy = service as com.google.android.gms.internal.auth.r_2
        // The request carries the interface token, the String in first and the Bundle in second,
        // and goes out with transaction code 2. The reply is recycled once its bundle has been
        // read.
        val request = Parcel.obtain()
        request.writeInterfaceToken(proxy.e_2)
        request.writeString(first as String)
        com.google.android.gms.internal.auth.e.b(request, second as Bundle)
        val reply = proxy.S(request, 2)
        val bundle = com.google.android.gms.internal.auth.e.a(reply, Bundle.CREATOR)
        reply.recycle()
        // A null reply bundle raises IOException. A true booleanResult yields null. Otherwise a
        // ServiceCallException is thrown with the "Error" string, which may be null.
        return if (bundle != null) {
            val errorMessage = bundle.getString("Error")
            if (bundle.getBoolean("booleanResult")) {
                null
            } else throw ServiceCallException(errorMessage)
        } else {
            ServiceLogging.logger.warn("Service call returned null.", arrayOf<Any>())
            throw IOException("Service unavailable.")
        }
    }

    /**
     * The finished future is first removed from the controller's pending closes. A controller that
     * is reopening with error code 0 keeps its device open. In the reopening, closing or releasing
     * states, and only when the controller allows it, the device is closed and its reference
     * cleared so it is not closed twice.
     */
    override fun onSuccess(result: Any?) {
        (second as CameraController).pendingCloses.remove(first as PendingFuture)
        val camera = second as CameraController
        if (camera.state == ControllerState.REOPENING && camera.errorCode == 0) {
            return
        }
        if ((camera.state == ControllerState.REOPENING || camera.state == ControllerState.CLOSING || camera.state == ControllerState.RELEASING) && camera.canCloseDevice()) {
            val device = camera.cameraDevice
            if (device != null) {
                DeviceCloser.close(device)
                camera.cameraDevice = null
            }
        }
    }

    /**
     * Each call builds a new object: kind 2 gives a LoadCoordinator, kind 14 a LocationStatus, and
     * any other kind a LocationTracker.
     */
    override fun get(): Any {
        return when (kind) {
            2 -> LoadCoordinator((first as SourceProvider).get() as RequestDispatcher, (second as LazyProvider).get() as StorageIndex)
            14 -> LocationStatus((first as ValueProvider).get() as ContentResolver, (second as ValueProvider).get() as LocationManager)
            else -> LocationTracker(((first as InstanceHolder).instance as Context), (second as BindingProvider).get() as TrackerSettings)
        }
    }

    /**
     * Failed tasks, and successes without a "google.messenger" key, are returned unchanged. When
     * that key is present, the Bundle in second is sent again through the rpc and the response is
     * unwrapped on the direct executor.
     */
    override fun then(task: PendingTask): Any {
        val rpc = first as MessengerRpc
        var result = task
        if (result.isSuccessful()) {
            val bundle = result.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = rpc.send(second as Bundle).continueWithTask(DirectExecutor.instance, ResponseContinuation.unwrapResponse)
            }
        }
        return result
    }

    /**
     * The cancel listener is registered before the request joins the pending queue, so a
     * cancellation that arrives right after queueing already has a listener. The identity hash in
     * the debug log tells apart requests of the same class.
     */
    override fun start(job: JobHandle) {
        val request = first as Request
        val queued = QueuedRequest(request, job)
        val cancelCallback = CancelCallback(this, 2, queued)
        CancellationRegistry.register(job, CancelListener(cancelCallback))
        if (RequestLog.isLoggable(Log.DEBUG)) {
            RequestLog.debug("QUEUED   %s(%d)", request.javaClass.getSimpleName(), System.identityHashCode(request))
        }
        (second as RequestDispatcher).queues.pending.add(queued)
    }

    /**
     * The two elements are added in order, first and then second.
     */
    override fun contribute(builder: ContextBuilder): ContextResult {
        return builder.plus(first as ContextElement).plus(second as ContextElement)
    }

    /**
     * The properties are copied into an unmodifiable map, so later withProperty calls don't change
     * a spec already built. Without any property the map is empty.
     */
    fun build(): FieldSpec {
        val properties: Map<Any?, Any?> = if (second == null) {
            Collections.emptyMap()
        } else {
            Collections.unmodifiableMap(HashMap(second as HashMap<Any?, Any?>))
        }
        return FieldSpec(first as String, properties)
    }

    fun concurrentCameraIds(): Set<Any?> {
        return Collections.emptySet()
    }

    /**
     * A null callback maps to no adapter. Otherwise the adapter is removed from the registry and
     * its disabled flag set under its own lock before the manager unregisters it.
     */
    fun unregisterAvailability(callback: CameraManager.AvailabilityCallback?) {
        val adapter = if (callback == null) null else {
            val registry = second as HandlerRegistry
            val callbacks = registry.callbacks
            synchronized(callbacks) {
                callbacks.remove(callback) as AvailabilityCallbackAdapter?
            }
        }
        adapter?.apply {
            synchronized(lock) {
                disabled = true
            }
        }
        (first as CameraManager).unregisterAvailabilityCallback(adapter)
    }

    /**
     * Returns true when either of the two flags is active.
     */
    fun anyActive(): Boolean {
        return (first as ActivityFlag).isActive() || (second as ActivityFlag).isActive()
    }

    /**
     * getIdentifier returns 0 when no such string exists in the package, and that case gives null
     * instead of a lookup exception.
     */
    fun stringResource(name: String): String? {
        val identifier = (second as Resources).getIdentifier(name, "string", first as String)
        return if (identifier == 0) null else (second as Resources).getString(identifier)
    }

    /**
     * Turns the platform's checked CameraAccessException into CameraAccessFailure.
     */
    fun cameraCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (first as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e)
        }
    }

    /**
     * The callback is wrapped so it runs on the given executor, while the session delivers events
     * on the SessionHandler's handler. The returned Int is the session's sequence id.
     */
    fun setRepeatingRequest(request: CaptureRequest, executor: CallbackExecutor, callback: CameraCaptureSession.CaptureCallback): Int {
        return (first as CameraCaptureSession).setRepeatingRequest(request, CaptureCallbackAdapter(executor, callback), (second as SessionHandler).handler)
    }

    fun captureBurst(requests: ArrayList<CaptureRequest>, executor: CallbackExecutor, callback: CaptureCallbackAdapter): Int {
        return (first as CameraCaptureSession).captureBurst(requests, CaptureCallbackAdapter(executor, callback), (second as SessionHandler).handler)
    }

    /**
     * State callbacks are wrapped to run on the executor, and access failures surface as
     * CameraAccessFailure.
     */
    fun openCamera(cameraId: String, executor: CallbackExecutor, callback: CameraDevice.StateCallback) {
        val registry = second as HandlerRegistry
        try {
            return (first as CameraManager).openCamera(cameraId, StateCallbackAdapter(executor, callback), registry.handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e)
        }
    }

    /**
     * An adapter already stored for this listener is reused, so registering twice creates no
     * second adapter, and the executor passed on a repeat call is ignored. The manager
     * registration happens after the lock is released.
     */
    fun registerAvailability(executor: CallbackExecutor, listener: AvailabilityMonitor) {
        val registry = second as HandlerRegistry
        val callbacks = registry.callbacks
        val adapter = synchronized(callbacks) {
            var existing = callbacks.get(listener) as AvailabilityCallbackAdapter?
            if (existing == null) {
                existing = AvailabilityCallbackAdapter(executor, listener)
                callbacks.put(listener, existing)
            }
            existing
        }
        (first as CameraManager).registerAvailabilityCallback(adapter, registry.handler)
    }
}
