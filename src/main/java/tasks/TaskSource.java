/*
 * Owns one PendingTask and completes it; only the first setResult or setError call has any effect.
 */
package tasks;

public class TaskSource {
    private final PendingTask task = new PendingTask();

    public PendingTask getTask() {
        return task;
    }

    public void setResult(Object value) {
        task.complete(value, null);
    }

    public void setError(Exception error) {
        task.complete(null, error);
    }
}
