/*
 * Chains work onto a task: continueWithTask returns a new task that is completed by the
 * continuation's outcome, which runs on the given executor once this task finishes.
 */
package tasks;

import java.util.concurrent.Executor;

public class PendingTask extends TaskBase {
    public PendingTask() {
    }

    public PendingTask continueWithTask(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        addCompletionListener(() -> executor.execute(() -> {
            Object value;
            try {
                // An Exception thrown here fails next with that exception; Errors are not caught.
                value = continuation.then(this);
            } catch (Exception e) {
                next.complete(null, e);
                return;
            }
            if (value instanceof PendingTask) {
                // A returned task is mirrored once it completes.
                PendingTask inner = (PendingTask) value;
                // isSuccessful is checked first because getResult throws for a failed task.
                inner.addCompletionListener(() -> next.complete(inner.isSuccessful() ? inner.getResult() : null, inner.getException()));
            } else {
                next.complete(value, null);
            }
        }));
        return next;
    }
}
