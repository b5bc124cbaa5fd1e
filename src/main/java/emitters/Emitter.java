/*
 * Forwards values and an error to a stream observer until disposed, and owns one cancellable
 * resource that is released together with the emitter.
 */
package emitters;

import disposables.CancellableHandle;
import java.util.concurrent.atomic.AtomicReference;
import reactive.StreamObserver;

public class Emitter {
    private final StreamObserver observer;
    /**
     * Volatile, so a dispose made on one thread is seen by later checks on other threads.
     */
    private volatile boolean disposed;
    public final AtomicReference<CancellableHandle> resource = new AtomicReference<>();

    public Emitter(StreamObserver observer) { this.observer = observer; }

    public void next(Object value) {
        if (!disposed) {
            observer.onNext(value);
        }
    }

    public void onError(Throwable error) {
        if (!disposed) {
            observer.onError(error);
            // An error ends the emitter: later values are dropped and the resource is released.
            dispose();
        }
    }

    public void dispose() {
        disposed = true;
        // getAndSet hands the handle to a single caller, so repeated dispose calls release it only
        // once.
        CancellableHandle handle = resource.getAndSet(null);
        if (handle != null) {
            handle.dispose();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}
