/*
 * Holds one handler object whose integer kind chooses how its target is used. Its roles are a
 * one-way or callback-based binder request, a compare-and-set store state, a location-mode event
 * source, a session failure handler, a timed stream transform and a descriptor filter. Each
 * secondary constructor fixes the kind and target, and fromCharacteristics picks a profile-based
 * instance or a shared default. updateState and currentState share a StateHolder in which null is
 * kept as NullMarker.NULL, so both translate between the marker and null.
 */
package app.device.wrapper

import android.bluetooth.BluetoothGattDescriptor
import android.content.IntentFilter
import android.hardware.camera2.CameraCharacteristics
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.Parcel

import async.ResultSource

import ble.DescriptorEvent
import ble.LocationMonitor

import camera.SessionHandle

import characteristics.CharacteristicsWrapper

import clients.DataClient
import clients.DataService

import config.ConfigFactory

import disposables.CancellableHandle
import disposables.DisposableSlots

import failures.UnexpectedBranchException

import flow.StateHolder

import futures.ResultCallback

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import mappers.KindMapper

import media.SourceHolder

import parcels.ParcelWriter

import predicates.ItemFilter

import providers.UnregisterAction

import quirks.ConfigQuirk
import quirks.QuirkRegistry
import quirks.StoredQuirk

import ranges.DefaultRanges
import ranges.ProfileRanges

import reactive.EmitterSource
import reactive.Stream
import reactive.StreamSource
import reactive.StreamTransformer

import receivers.LocationModeReceiver

import remote.RemoteCall
import remote.RemoteOptions

import remoteapi.RequestData

import requests.RequestApi
import requests.RequestClient
import requests.RequestPayload
import requests.RequestService
import requests.ResultForwarder

import sentinel.NullMarker

import sources.SchedulerHolder

import statecheck.StateChecks

import store.ClosedState
import store.ReadFailedState
import store.StoreState
import store.UninitializedState
import store.ValueState

import streams.Emitter
import streams.TimedStream

import validation.Require

/**
 * Shared handler object; [kind] selects which behaviour applies to [target].
 */
class DynamicRangeHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    StreamTransformer,
    ItemFilter,
    EmitterSource,
    ResultCallback,
    RemoteCall {
    /**
     * Only the source is kept as the target, under kind 9.
     */
    constructor(source: SourceHolder, options: RemoteOptions) : this(source, 9)

    /**
     * Only the payload is kept as the target, under kind 18, which sends through the callback
     * branch of accept.
     */
    constructor(api: RequestApi, payload: RequestPayload) : this(payload, 18)

    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * Kind 17 takes a flag with the given starting value as its target.
     */
    constructor(initial: Boolean) : this(AtomicBoolean(initial), 17)

    override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            12 -> {
                val dataClient = client as DataClient
                val resultSource = completion as ResultSource
                val service = dataClient.service() as DataService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeParcelable(parcel, target as RequestData?)
                try {
                    // Kind 12 is one-way, so transact does not wait for a reply. The parcel is
                    // recycled even if transact throws, and the result is set to null only after a
                    // send that did not throw.
                    service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
                } finally {
                    parcel.recycle()
                }
                resultSource.setResult(null)
                return
            }
            else -> {
                val requestClient = client as RequestClient
                val resultSource = completion as ResultSource
                // The forwarder is written into the parcel as a binder so the service can report
                // back through it to the result source. A null binder follows the payload.
                val forwarder = ResultForwarder(1, resultSource)
                val service = requestClient.service() as RequestService
                val payload = target as RequestPayload?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeBinder(parcel, forwarder)
                ParcelWriter.writeParcelable(parcel, payload)
                parcel.writeStrongBinder(null)
                service.send(parcel, 2)
                return
            }
        }
    }

    // The holder keeps NullMarker.NULL in place of a null state.
    fun currentState(): StoreState? {
        val holder = target as StateHolder
        val value = StateHolder.stateUpdater.get(holder)
        // A stored marker is read back as null, so callers never see NullMarker.NULL.
        return (if (value === NullMarker.NULL) null else value) as StoreState?
    }

    override fun onSuccess(result: Any?) {
    }

    fun updateState(newState: StoreState) {
        var holder: StateHolder
        var update: Any?
        var expected: Any?
        do {
            holder = target as StateHolder
            update = NullMarker.NULL
            expected = StateHolder.stateUpdater.get(holder)
            // The marker read from the holder is turned back into null so the state checks below
            // see a real null. It is then restored before the compare-and-set, which compares
            // against what is actually stored.
            if (expected === update) {
                expected = null
            }
            var state = expected as StoreState?
            if (state !is ReadFailedState && state != UninitializedState.INSTANCE) {
                if (state !is ValueState) {
                    if (state !is ClosedState) {
                        throw UnexpectedBranchException(5)
                    }
                } else {
                    val version = state.version
                    if (newState.version > version) {
                        state = newState
                    }
                }
            } else {
                state = newState
            }
            if (expected == null) {
                expected = update
            }
            if (state != null) {
                update = state
            }
        } while (!holder.compareAndSet(expected, update))
    }

    override fun subscribe(emitter: Emitter) {
        val monitor = target as LocationMonitor
        val enabled = monitor.status.isEnabled()
        val receiver = LocationModeReceiver(this, emitter)
        // The current enabled status is emitted before the receiver is registered, so subscribers
        // get a first value without waiting for a mode change.
        emitter.next(enabled)
        val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        monitor.context.registerReceiver(receiver, filter)
        val unregister = UnregisterAction(this, 3, receiver)
        // Disposing the emitter cancels the handle, which runs the unregister action for this
        // receiver.
        DisposableSlots.set(emitter, CancellableHandle(unregister))
    }

    override fun onFailure(error: Throwable) {
        val session = target as SessionHandle
        session.finish()
        val registry = session.registry
        // The registry snapshot is walked in order, and every session before this one is finished.
        // The walk stops at this session, so sessions after it are left open, and only this
        // session is removed from the registry under its lock.
        for (other in registry.snapshot()) {
            if (other === session) {
                break
            }
            other.finish()
        }
        synchronized(registry.lock) {
            registry.sessions.remove(session)
        }
    }

    override fun transform(upstream: Stream): StreamSource {
        val unit = TimeUnit.SECONDS
        val scheduler = (target as SchedulerHolder).scheduler
        Require.notNull(unit, "unit is null")
        Require.notNull(scheduler, "scheduler is null")
        // The upstream is wrapped with seconds as the unit, the holder's scheduler and 0, and each
        // result is mapped through KindMapper kind 7.
        return TimedStream(upstream, unit, scheduler, 0).map(KindMapper(7))
    }

    override fun test(item: Any?): Boolean {
        // An event matches only when its descriptor equals the target, so a null target matches
        // events with a null descriptor.
        return (item as DescriptorEvent).descriptor == (target as BluetoothGattDescriptor?)
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsWrapper): DynamicRangeHandler {
            val sdkInt = Build.VERSION.SDK_INT
            var handler: DynamicRangeHandler? = null
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val profiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                // A profile-based handler is built only on API 33 or higher and only when the
                // characteristics report profiles. Otherwise the shared DefaultRanges.DEFAULT is
                // returned.
                if (profiles != null) {
                    StateChecks.check(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= Build.VERSION_CODES.TIRAMISU
                    )
                    handler = DynamicRangeHandler(ProfileRanges(profiles), 10)
                }
            }
            return handler ?: DefaultRanges.DEFAULT
        }

        private fun createTarget(kind: Int): Any? {
            return when (kind) {
                11 -> {
                    // Kind 11 starts the store uninitialized, so the first updateState always
                    // installs its state.
                    StateHolder(UninitializedState.INSTANCE)
                }
                13 -> {
                    // Kinds 13 and 14 may get a null target when no quirk of that class is
                    // registered.
                    QuirkRegistry.instance.find(ConfigQuirk::class.java) as ConfigQuirk?
                }
                14 -> {
                    QuirkRegistry.instance.find(StoredQuirk::class.java) as StoredQuirk?
                }
                15 -> {
                    ConfigFactory.create()
                }
                else -> {
                    // Every kind without its own case gets a new empty priority queue.
                    PriorityBlockingQueue<Any>()
                }
            }
        }
    }
}
