/*
 * Tracks a single cancellation of a job. cancel records the cause, notifies the registered
 * listeners and then clears them, and returns false on repeat calls. A listener added after
 * cancellation is called at once with the stored cause.
 */
package jobs;

import java.util.ArrayList;
import java.util.List;

import cancellation.CancelListener;

public class JobHandle {
    private final List<CancelListener> listeners = new ArrayList<>();
    private boolean cancelled;
    private Throwable cause;

    public synchronized boolean cancel(Throwable cause) {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        this.cause = cause;
        for (CancelListener listener : listeners) {
            listener.onCancel(cause);
        }
        listeners.clear();
        return true;
    }

    public void addCancelListener(CancelListener listener) {
        synchronized (this) {
            if (!cancelled) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the synchronized block and uses the cause stored by cancel.
        listener.onCancel(cause);
    }
}
