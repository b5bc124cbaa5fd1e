/*
 * Installs a handle in an emitter's resource slot. If the emitter is already disposed, the new
 * handle is disposed and false is returned; otherwise the replaced handle is disposed.
 */
package disposables;

import emitters.Emitter;

public class DisposableSlots {
    public static boolean set(Emitter emitter, CancellableHandle handle) {
        if (emitter.isDisposed()) {
            handle.dispose();
            return false;
        }
        CancellableHandle replaced = emitter.resource.getAndSet(handle);
        if (replaced != null) {
            replaced.dispose();
        }
        return true;
    }
}
