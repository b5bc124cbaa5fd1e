/*
 * Builds tasks: forResult returns a task that has already succeeded, and whenAll returns one that
 * succeeds with null when every input succeeds, or fails with the first exception reported.
 */
package taskutil;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.PendingTask;
import tasks.TaskBase;
import tasks.TaskSource;

public class TaskUtils {
    public static PendingTask forResult(Object result) {
        TaskSource source = new TaskSource();
        source.setResult(result);
        return source.getTask();
    }

    public static PendingTask whenAll(Collection<? extends TaskBase> tasks) {
        TaskSource source = new TaskSource();
        if (tasks.isEmpty()) {
            source.setResult(null);
            return source.getTask();
        }
        // Only successes decrement the count, so after any failure it never reaches zero; with
        // three tasks, two successes leave 1 and the failure decides the result.
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (TaskBase task : tasks) {
            // The first failure completes the result; later completions are ignored by TaskSource.
            task.addCompletionListener(() -> {
                if (task.getException() != null) {
                    source.setError(task.getException());
                } else if (remaining.decrementAndGet() == 0) {
                    source.setResult(null);
                }
            });
        }
        return source.getTask();
    }
}
