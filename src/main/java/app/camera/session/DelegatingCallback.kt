/*
 * Holds one shared callback object whose integer kind chooses which of its many listener,
 * provider, stream and store roles is used, and which type its target is cast to on each call. A
 * call made for a role that does not match the target's actual type fails with a
 * ClassCastException. The behaviours include reporting rendered frames, moving a camera controller
 * between states on configure success or failure, and resuming or cancelling a suspended caller
 * when a pending result completes. They also include a release flag that one thread blocks on
 * until another sets it, reflective registration of a window layout listener, and sink wiring for
 * event streams.
 */
package app.camera.session

import android.app.Activity
import android.hardware.camera2.CameraAccessException
import android.os.SystemClock
import android.util.Log

import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.c0_2

import async.CompletionListener
import async.PendingResult
import async.PendingResultImpl

import cache.BoundedCache

import callbacks.LayoutCallback

import camera.CameraController
import camera.CameraState
import camera.SessionHandle
import camera.SessionState

import cameracore.CameraLog
import cameracore.StateError

import capture.SessionController

import channel.Sink
import channel.SinkAdapter
import channel.StreamCallbacks

import config.ConfigSnapshot
import config.ConfigSource
import config.DefaultsHolder

import coroutines.Resumable

import events.EventSinkHolder

import flow.DataFlow
import flow.ValueSource

import functions.SuspendTransform

import futures.ResultCallback

import guards.Guards

import inject.ValueProvider

import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.ClassReference

import logging.Logger

import mappers.CallbackMapper

import notifiers.SurfaceClosedNotifier

import playback.FrameEventTask

import providers.LazyProvider

import quirks.QuirkRegistry
import quirks.StoredQuirk

import reactive.Stream
import reactive.StreamSource
import reactive.StreamTransformer

import render.FrameListener
import render.SurfaceVideoRenderer

import schedulers.SchedulerRegistry

import sources.LocalSource
import sources.ScheduledSource

import storage.TransformWrapper

import store.ValueStore

import streams.MappedStream

import suspending.CancellableResume

import support.ExecutorSource
import support.NullChecks
import support.ResultFailures

import windowlayout.ConsumerHandler
import windowlayout.ListenerRegistration

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
open class DelegatingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    FrameListener,
    CompletionListener,
    ValueProvider,
    StreamTransformer,
    ResultCallback,
    StreamCallbacks,
    ValueStore {
    /**
     * Builds the target from kind alone. Kinds 14 and 17 get their own targets, and every other
     * kind gets an unset AtomicBoolean, which is the flag that awaitRelease and release rely on.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    override fun onFrameRendered() {
        val renderer = target as SurfaceVideoRenderer
        // The surface is checked before it is read, so a renderer with no output surface fails
        // here before any event is posted.
        Guards.requireNonNull(renderer.outputSurface)
        val surface = renderer.outputSurface
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler
        // The frame event is posted only when the dispatcher has a handler, stamped with the time
        // it was rendered. The first-frame flag below is set even when nothing is posted.
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(FrameEventTask(dispatcher, surface, elapsedRealtime))
        }
        renderer.firstFrameReported = true
    }

    override fun onFrameDropped() {
        val renderer = target as SurfaceVideoRenderer
        renderer.updateFrameCounters(0, 1)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            9 -> {
                val camera = target as CameraController
                // The controller moves from OPENED to CONFIGURED only while the open tracker is in
                // phase 2. A success in any other phase or state changes nothing, and every other
                // kind ignores success.
                if (camera.openTracker.phase == 2 && camera.state == CameraState.OPENED) {
                    camera.updateState(CameraState.CONFIGURED)
                }
                return
            }
            else -> {
                return
            }
        }
    }

    override fun update(transform: SuspendTransform, continuation: Resumable): Any? {
        // Wraps the transform with a null second argument and hands it, with the same
        // continuation, to the target store. The store's return value is passed straight back.
        val wrapper = TransformWrapper(transform, null)
        return (target as ValueStore).update(wrapper, continuation)
    }

    @Synchronized
    fun awaitRelease() {
        // Loops on the flag rather than waiting once, so a spurious wakeup or an interrupt puts
        // the thread back to waiting. The method returns only after release has set the flag.
        while (!(target as AtomicBoolean).get()) {
            try {
                (this as Object).wait()
            } catch (e: InterruptedException) {
                // An interrupt is logged only if the flag is still unset. It does not end the
                // wait, and the thread's interrupt status is not restored.
                if (!(target as AtomicBoolean).get()) {
                    Logger.log(
                        Log.WARN,
                        e,
                        "Queue's awaitRelease() has been interrupted abruptly while it wasn't released by the release() method."
                    )
                }
            }
        }
    }

    fun createSnapshot(): ConfigSnapshot {
        val values = (target as ConfigSource).values()
        // Each snapshot gets a fresh DefaultsHolder, so no two snapshots share defaults.
        val defaults = DefaultsHolder()
        val snapshot = ConfigSnapshot(values)
        snapshot.defaults = defaults
        return snapshot
    }

    // Registers a proxied java.util.function.Consumer as window layout listener on the given component.
    fun addLayoutListener(
        component: Any,
        componentType: ClassReference,
        activity: Activity,
        callback: LayoutCallback
    ): ListenerRegistration {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = ConsumerHandler(componentType, callback)
        val interfaces = arrayOf(consumerClass())
        // The proxy's interface is loaded through the target class loader, so it matches the
        // Consumer type that the component's methods expect. ConsumerHandler forwards its calls to
        // the callback.
        val proxy = Proxy.newProxyInstance(target as ClassLoader, interfaces, handler)
        args[1] = proxy
        component.javaClass
            .getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass())
            .invoke(component, *args)
        // The remove method is looked up after registering, and it is returned with the same proxy
        // instance, because only that instance can unregister the listener. A component without
        // either method makes getMethod throw.
        val method = component.javaClass.getMethod("removeWindowLayoutInfoListener", consumerClass())
        return ListenerRegistration(method, component, proxy)
    }

    override fun get(): Any {
        when (kind) {
            3 -> {
                val source = (target as ValueSource).get() as LocalSource?
                val scheduler = SchedulerRegistry.defaultScheduler
                NullChecks.requireValue(scheduler)
                // Kind 3 wraps the target's current source with the registry's default scheduler.
                // That scheduler is checked before use.
                return ScheduledSource(source, scheduler)
            }
            else -> {
                (target as LazyProvider).get()
                return BoundedCache(10)
            }
        }
    }

    override fun getData(): DataFlow {
        return (target as ValueStore).getData()
    }

    override fun onComplete(task: PendingResult) {
        when (kind) {
            2 -> {
                (target as CountDownLatch).countDown()
                return
            }
            else -> {
                val exception = task.exception()
                // The exception is checked before the cancel flag, so a task that failed is
                // reported as a failure. Only a task with no exception is cancelled or resumed
                // with its result.
                if (exception == null) {
                    if ((task as PendingResultImpl).canceled) {
                        (target as CancellableResume).cancel(null)
                    } else {
                        (target as CancellableResume).resumeWith(task.result())
                    }
                } else {
                    (target as CancellableResume).resumeWith(ResultFailures.create(exception))
                }
                return
            }
        }
    }

    @Synchronized
    fun release() {
        // Only the first call flips the flag and wakes a waiter, so later calls do nothing. notify
        // runs under the same monitor that awaitRelease waits on.
        if ((target as AtomicBoolean).compareAndSet(false, true)) {
            (this as Object).notify()
        }
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }

    override fun onFailure(error: Throwable) {
        when (kind) {
            9 -> {
                // For kind 9, this error type is not treated as a configure failure. The
                // controller searches its active configs for the first whose b() contains the
                // error's X value.
                if (error is D_2) {
                    val camera = target as CameraController
                    val closedSurface = error.X
                    var matchingConfig: c0_2? = null
                    for (config in camera.useCaseRegistry.activeConfigs()) {
                        if (config.b().contains(closedSurface)) {
                            matchingConfig = config
                            break
                        }
                    }
                    if (matchingConfig != null) {
                        val executor = ExecutorSource.defaultExecutor()
                        val listeners = matchingConfig.e
                        // Only the first entry of the matching config's e list is notified, on the
                        // default executor. With no match or an empty list, the method returns
                        // without changing state or logging.
                        if (!listeners.isEmpty()) {
                            val listener = listeners[0]
                            camera.debugLog("Posting surface closed", Throwable())
                            executor.execute(SurfaceClosedNotifier(listener, matchingConfig))
                            return
                        }
                    }
                    return
                }
                if (error is CancellationException) {
                    (target as CameraController).debugLog("Unable to configure camera cancelled", null)
                } else {
                    // A failure other than cancellation moves an OPENED camera into OPENED with a
                    // StateError. Only access and timeout errors are logged afterwards, and any
                    // other error type only triggers the state update.
                    val state = (target as CameraController).state
                    val opened = CameraState.OPENED
                    if (state == opened) {
                        (target as CameraController).updateStateWithError(opened, StateError(4, error), true)
                    }
                    if (error is CameraAccessException) {
                        (target as CameraController).debugLog(
                            "Unable to configure camera due to " + error.message,
                            null
                        )
                    } else if (error is TimeoutException) {
                        CameraLog.log(
                            "Camera2CameraImpl",
                            "Unable to configure camera " + (target as CameraController).cameraInfo.cameraId + ", timeout!"
                        )
                    }
                }
                return
            }
            else -> {
                val controller = target as SessionController
                // The controller's state callback must itself be a DelegatingCallback whose target
                // is a SessionHandle. Its opening is cancelled under the controller lock before
                // the state is inspected.
                synchronized(controller.lock) {
                    ((controller.stateCallback as DelegatingCallback).target as SessionHandle).cancelOpening()
                    when (controller.state as SessionState) {
                        SessionState.OPENING, SessionState.CLOSED, SessionState.RELEASING -> {
                            // In OPENING, CLOSED or RELEASING, a cancellation is ignored, and any
                            // other error is logged and closes the controller. In all other states
                            // the failure is dropped.
                            if (error !is CancellationException) {
                                CameraLog.logFailure(
                                    "CaptureSession",
                                    "Opening session with fail " + controller.state,
                                    error
                                )
                                controller.finishClose()
                            }
                        }
                        else -> {
                        }
                    }
                }
                return
            }
        }
    }

    override fun onCancel(arguments: Any?) {
        (target as EventSinkHolder).sink = null
    }

    /**
     * Each listen replaces the stored sink, and onCancel clears it. The value passed in must be a
     * SinkAdapter or null.
     */
    override fun onListen(arguments: Any?, events: Sink?) {
        (target as EventSinkHolder).sink = events as SinkAdapter?
    }

    override fun transform(upstream: Stream): StreamSource {
        // The mapper wraps this same object with kind 6, so mapped values pass back through this
        // class under that kind.
        val mapper = CallbackMapper(this, 6)
        return MappedStream(upstream, mapper, 2)
    }

    private companion object {
        fun createTarget(kind: Int): Any? {
            return when (kind) {
                14 -> {
                    AtomicInteger(0)
                }
                17 -> {
                    // The lookup's result may be null when the registry holds no such quirk, and
                    // that null becomes the target.
                    QuirkRegistry.instance.find(StoredQuirk::class.java) as StoredQuirk?
                }
                else -> {
                    AtomicBoolean(false)
                }
            }
        }
    }
}
