/*
 * Single-shot completion state shared by tasks: the first complete call fixes the result and
 * exception, then runs the listeners registered so far in registration order. Listeners added
 * after that run at once on the caller's thread.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskBase {
    private boolean complete;
    private Object result;
    private Exception exception;
    private List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Throws while the task is pending and, when it failed, wraps the stored exception in
     * IllegalStateException.
     */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void addCompletionListener(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    boolean complete(Object result, Exception error) {
        List<Runnable> pending;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            exception = error;
            pending = listeners;
            // Nulling the list is only reached once per task; later registrations see complete set
            // and take the run-at-once path instead.
            listeners = null;
        }
        // Listeners run outside the lock, once each.
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }
}
