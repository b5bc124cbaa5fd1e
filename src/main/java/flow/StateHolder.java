/*
 * Keeps one volatile state that is updated by reference compare-and-set through a shared field
 * updater. The updater requires the field to be volatile and named state.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sentinel.NullMarker;

public class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");
    volatile Object state;

    /**
     * A null initial value is stored as NullMarker.NULL.
     */
    public StateHolder(Object initial) { state = initial == null ? NullMarker.NULL : initial; }

    public boolean compareAndSet(Object expect, Object update) {
        return stateUpdater.compareAndSet(this, expect, update);
    }
}
