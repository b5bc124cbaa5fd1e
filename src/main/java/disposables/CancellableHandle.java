/*
 * Wraps a cleanup action so that dispose runs it at most once.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public class CancellableHandle {
    private final AtomicReference<Runnable> action;

    public CancellableHandle(Runnable action) { this.action = new AtomicReference<>(action); }

    public void dispose() {
        // Swapping in null atomically hands the action only to the first caller, even across
        // threads.
        Runnable pending = action.getAndSet(null);
        if (pending != null) {
            pending.run();
        }
    }
}
